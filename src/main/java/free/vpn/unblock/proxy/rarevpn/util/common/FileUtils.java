package free.vpn.unblock.proxy.rarevpn.util.common;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /**
     * The app's private files folder, where the device id (.uuid/uuid.txt) is kept.
     */
    public static File getAppRootPath(Context context) {
        // Internal storage: cleared along with the app's data, and the id with it.
        return context.getFilesDir();
    }
}
