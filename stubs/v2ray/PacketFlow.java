// Stand-in for the v2ray Android engine's PacketFlow (v2ray), which is not served here: where the engine
// writes packets bound for the tun device (see Instance.java).
package v2ray;

public interface PacketFlow {
    void writePacket(byte[] packet);
}
