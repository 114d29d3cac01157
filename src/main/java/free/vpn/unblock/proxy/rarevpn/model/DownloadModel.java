package free.vpn.unblock.proxy.rarevpn.model;

/**
 * A file FLHttpDownload fetches and unzips into saveFolder; md5 is stored under md5Key once done,
 * so the same file is not fetched again. Type 0 is the line file.
 */
public class DownloadModel {
    private String md5;
    /**
     * Once a download finishes, md5 is saved under this key. A matching saved value means the file
     * is not fetched again.
     */
    private String md5Key;
    private String saveFolder;
    private String fileUrl;
    /**
     * Type 0 is the line file; no other value is given a meaning here.
     */
    private int type;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }

    public String getSaveFolder() {
        return saveFolder;
    }

    public void setSaveFolder(String saveFolder) {
        this.saveFolder = saveFolder;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
