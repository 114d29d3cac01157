/*
 * Reads a whole text file into a string, picking the file by the stored language.
 */
package free.vpn.unblock.proxy.rarevpn.util.common;

import free.vpn.unblock.proxy.rarevpn.AppLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class LineUtils {
    /**
     * The line file FLHttpDownload unzipped for the current language (files/line/us/xianlu.txt
     * for the default "US"), or "" when there is none yet.
     */
    public static String getXianlu() {
        // Lowercased so the key "US" maps to the folder "us".
        String lang = SPUtil.getString("key.language", "US").toLowerCase();
        File file = new File(AppLoader.applicationContext.getFilesDir(), "line/" + lang + "/xianlu.txt");
        if (!file.exists()) return "";
        StringBuilder sb = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A file that exists but cannot be read also gives "", so callers cannot tell a failed
            // read from a missing file.
            return "";
        }
        return sb.toString();
    }
}
