/*
 * Runs the system ping binary with four requests and reports whether an average round-trip value
 * could be read from its output.
 */
package free.vpn.unblock.proxy.rarevpn.ui.adapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingLine {
    /**
     * Static, so every call shares it; it holds the result of the latest call.
     */
    static boolean isPing = false;

    public static boolean PingLine(String cmd) {
        String tempInfo = new String();
        try {
            Process p = Runtime.getRuntime().exec("/system/bin/ping -c 4 203.0.113.10");

            BufferedReader br = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));
            String line = new String();
            // Reading blocks until the ping process closes its output.
            while ((line = br.readLine()) != null) {
                if(line.contains("avg")){
                    // The average is read from the slash after column 20 up to the next dot; an
                    // IOException reports no result.
                    int i = line.indexOf("/", 20);
                    int j = line.indexOf(".", i);
                    System.out.println("延迟:"+line.substring(i + 1, j));
                    // For the summary "rtt min/avg/max/mdev = 10.1/20.5/30.2/4.0 ms", the first
                    // slash at or after index 20 is the one before 20.5, so tempInfo becomes "20".
                    // A later line containing avg would replace it.
                    tempInfo = line.substring(i + 1, j);
                }
            }
            br.close();
            p.destroy();
            if (tempInfo.equals("")){
                isPing = false;
            }else {
                isPing = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            isPing = false;
        }
        return isPing;
    }

}
