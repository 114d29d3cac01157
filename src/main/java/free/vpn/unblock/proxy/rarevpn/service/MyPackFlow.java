/*
 * Adapts the v2ray PacketFlow callback to a file output stream: each packet v2ray hands back is
 * written whole, and a failed write drops that packet silently.
 */
package free.vpn.unblock.proxy.rarevpn.service;

import java.io.FileOutputStream;
import java.io.IOException;

import v2ray.PacketFlow;

public class MyPackFlow implements PacketFlow {
    private FileOutputStream flowOutputStream;

    public MyPackFlow(FileOutputStream flowOutputStream) {
        this.flowOutputStream = flowOutputStream;
    }

    @Override
    public void writePacket(byte[] bytes) {
        try {
            flowOutputStream.write(bytes);
        } catch (IOException e) {

        }
    }
}
