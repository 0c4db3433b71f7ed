/*
 * Holds one file's upload state: the local path to send, the URL saved from the previous upload,
 * and the URL from this upload.
 */
package cn.britenor.kkmembers.entity.account;

public class GetUpload {


    public GetUpload(){
        super();

    }

    /**
     * Sets only the local path; both URL fields stay null until their setters are called.
     */
    public GetUpload(String fileLocalPath) {
        super();
        this.fileLocalPath = fileLocalPath;
    }

    /**
     * 文件路径（如果未上传）
     */
    private String fileLocalPath;
    /**
     * 上一次上传的上传文件的保存地址
     */
    private String last_fileUrl;
    /**
     * 本次文件的上传地址，可用来类似于缓存
     */

    private String fileUrl;

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getLast_fileUrl() {
        return last_fileUrl;
    }

    public void setLast_fileUrl(String last_fileUrl) {
        this.last_fileUrl = last_fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }


}
