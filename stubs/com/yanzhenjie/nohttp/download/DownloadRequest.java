// Stand-in for NoHttp's DownloadRequest (see com/yanzhenjie/nohttp/NoHttp.java): a file at url saved as
// fileFolder/fileName; an existing file is kept (and reported finished) unless isDeleteOld.
// Downloads always fetch the whole file (isRange is not used).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest {
    final String url;
    final RequestMethod method;
    final String fileFolder;
    final String fileName;
    final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isDeleteOld = isDeleteOld;
    }
}
