/*
 * Base data shared by upload entities: title, video id (-1 until set) and length, plus the part
 * size used to split files.
 */
package com.sohu.app.upload.entity;

public class UploadEntity {

    /*
     * 默认100K拆分大小
     */
    public static int PART_VIDEO_SIZE = 100*1024;

    protected String title;

    protected long videoId = -1;

    private String videoLength;
    
    public String getTitle() {
        return title;
    }
    public long getVideoId() {
        return videoId;
    }

    public String getVideoLength() {
        return videoLength;
    }



    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }


}
