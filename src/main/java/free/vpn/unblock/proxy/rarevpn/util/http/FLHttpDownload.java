/*
 * Fetches a zip of data files and unpacks it under the app's files directory, but skips the
 * network when the checksum saved under the model's md5Key already equals the model's md5. The
 * connection and unpacking run on the calling thread. The checksum is saved only after every entry
 * is written, so an interrupted run leaves the old value and the next download() fetches again.
 */
package free.vpn.unblock.proxy.rarevpn.util.http;

import android.content.Context;
import android.util.Log;

import free.vpn.unblock.proxy.rarevpn.model.DownloadModel;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FLHttpDownload {
    private Context context;
    private DownloadModel model;
    private DownloadCallBack callBack;

    public FLHttpDownload(Context context, DownloadModel model, DownloadCallBack callBack) {
        this.model = model;
        this.context = context;
        this.callBack = callBack;
    }

    public void download() {
        String md5Value = SPUtil.getString(model.getMd5Key(), "");
        if (md5Value.equals(model.getMd5())) {
            callBack.onFinish();
        } else {
            Log.e("Download", "开始下载线路");
            // 100 seconds each for the connect and read timeouts.
            downZip(100);
        }
    }

    private void downZip(int timeoutSeconds) {
        byte[] buffer = new byte[1024];
        ZipInputStream inZip = null;
        try {
            URL url = new URL(model.getFileUrl());
            URLConnection conn = url.openConnection();
            // Seconds to milliseconds, e.g. 100 gives 100000.
            conn.setConnectTimeout(timeoutSeconds * 1000);
            conn.setReadTimeout(timeoutSeconds * 1000);
            InputStream inputStream = conn.getInputStream();
            inZip = new ZipInputStream(inputStream);
            ZipEntry zipEntry;
            String entryName;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                entryName = zipEntry.getName();
                // Entries whose names contain "../" are skipped.
                if (entryName.contains("../")) {
                    continue;
                }
                String path = "";
                if (!zipEntry.isDirectory()) {
                    File folder = context.getFilesDir();
                    final File targetFolder = new File(folder + "/" + model.getSaveFolder());
                    // The save folder must resolve inside the files directory; otherwise the
                    // method returns with neither callback called and no checksum saved.
                    if (!targetFolder.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                        return;
                    }
                    if (!targetFolder.exists()) {
                        targetFolder.mkdir();
                    }
                    // For type 0 every file entry is written to <save folder>/<language
                    // lowercased>/xianlu.txt, e.g. "US" gives "us", so a later entry overwrites an
                    // earlier one. Other types keep each entry's own name under the save folder.
                    if (model.getType() == 0) {
                        File targetLang = new File(targetFolder + File.separator + SPUtil.getString("key.language", "US").toLowerCase());
                        if (!targetLang.exists()) {
                            targetLang.mkdir();
                        }
                        path = targetLang + "/xianlu.txt";
                    }else{
                        path = targetFolder + File.separator + entryName;
                    }
                    File file = new File(path);
                    file.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        // inZip.read returns -1 at the end of the current entry, which ends the
                        // copy for that file.
                        while ((len = inZip.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }
                inZip.closeEntry();
            }
            // Saved only once the loop has run through every entry, so a matching checksum means a
            // full unpack has finished.
            SPUtil.putString(model.getMd5Key(), model.getMd5());
            inZip.close();// 关闭输入流
            if (callBack != null) {
                callBack.onFinish();
            }
        } catch (IOException e) {
            if (callBack != null) {
                callBack.onError("资源下载失败");
            }
        } finally {
            // Also closes the connection's stream, on the early return and on an error.
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
