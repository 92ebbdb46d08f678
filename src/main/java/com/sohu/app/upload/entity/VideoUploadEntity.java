/*
 * Describes one video upload as a TaskInfo, with the local file, metadata sent with it, paths
 * returned by the server and progress counted in parts. Giving a path through the constructor or
 * setFilePath runs init, which reads the file name and size through FileHandler and derives the
 * part count. getKey returns filePath and getTaskClassName names UploadTask. UploadJsonData also
 * builds entities with the no-arg constructor to hold list entries, leaving filePath null.
 */
package com.sohu.app.upload.entity;

import com.sohu.app.upload.task.UploadTask;
import com.sohu.common.task.TaskInfo;
import com.sohu.common.util.FileHandler;

public class VideoUploadEntity extends UploadEntity implements TaskInfo{
    /**
     * the number of  uploaded parts.
     */
    private int uploadedPart = 0;

    private String filePath;

    private int categoryId;

    private String description;

    private String tag;

    private int imageId;

    private String userPath;

    private String cutCoverURL;

    private String uploadtime;

    /**
     * 上传的路径
     */
    private String uploadPath;

    private long fileSize;
    /**
     * videoFileComplete name
     */
    private String videoCompleteName;

    private int uploadTotal;

    private String passPort;
    
    private int curState;

    public VideoUploadEntity() {
    }
    public VideoUploadEntity(String path) {
        filePath = path;
        init(path);// 初始化上传文件
    }

    /**
     * 初始化上传文件，将文件拆分成几部分，N=文件大小/PART_VIDEO_SIZE，向上取整
     */
    private void init(String path) {
        FileHandler f = new FileHandler(path);
        videoCompleteName = f.getName();
        // When the stored size is 0 or less, uploadTotal keeps its previous value (0 for a new
        // object).
        fileSize = f.available();
        if (fileSize > 0) {
            // Ceiling division by PART_VIDEO_SIZE (102400): a 250000-byte file gives 2 with
            // remainder 45200, so 3 parts; 204800 bytes gives exactly 2.
            uploadTotal = (int) (fileSize % PART_VIDEO_SIZE == 0 ? fileSize
                    / PART_VIDEO_SIZE : fileSize / PART_VIDEO_SIZE + 1);
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCurState() {
        return curState;
    }

    public String getCutCoverURL() {
        return cutCoverURL;
    }

    public String getDescription() {
        return description;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * The key is the file path, so entities built without a path return null here.
     */
    public String getKey() {
        return filePath;
    }
    public String getPassPort() {
        return passPort;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String getTaskClassName() {
        return UploadTask.class.getName();
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public int getUploadTotal() {
        return uploadTotal;
    }

    public synchronized int getUploadedPart() {
        return uploadedPart;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public String getUserPath() {
        return userPath;
    }

    public String getVideoCompleteName() {
        return videoCompleteName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCurState(int curState) {
        this.curState = curState;
    }

    public void setCutCoverURL(String cutCoverURL) {
        this.cutCoverURL = cutCoverURL;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // Re-runs init, which replaces videoCompleteName and fileSize, and uploadTotal when the
        // size is positive, even if they were set through setters earlier.
        init(filePath);
    }

    public void setFileSize(long fileSize) {
        // uploadTotal is not recomputed here.
        this.fileSize = fileSize;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setPassPort(String passPort) {
        this.passPort = passPort;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public void setUploadTotal(int uploadTotal) {
        this.uploadTotal = uploadTotal;
    }

    public void setUploadedPart(int uploadedPart) {
        this.uploadedPart = uploadedPart;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    public void setVideoCompleteName(String videoCompleteName) {
        this.videoCompleteName = videoCompleteName;
    }
}
