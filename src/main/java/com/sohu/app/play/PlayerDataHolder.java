/*
 * Mutable carrier for one playback source: a Video, a single VideoDetail, a list of VideoDetail,
 * or a resolved real URL, together with fkey and an int state. Each non-empty constructor fills
 * only one of these sources and leaves the others null, so a reader must check which getter
 * returns a non-null value. The setters let a caller add or replace any source later, so one
 * holder can end up with several sources set.
 */
package com.sohu.app.play;

import com.sohu.app.entity.Video;
import com.sohu.app.entity.VideoDetail;

import java.util.ArrayList;

public class PlayerDataHolder {
    private Video video;
    private String fkey;
    private String realUrl;
    private VideoDetail videoDetail;
    /**
     * A plain int with no defined values here; it defaults to 0 until setState is called.
     */
    private int state;
    private ArrayList<VideoDetail> videoDetailList;
    
    public PlayerDataHolder(){
        
    }
    
    public PlayerDataHolder(Video video){
        this.video = video;
    }
    
    public PlayerDataHolder(VideoDetail videoDetail){
        this.videoDetail = videoDetail;
    }
    
    public PlayerDataHolder(ArrayList<VideoDetail> videoDetailList){
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getVideoDetailList.
        this.videoDetailList = videoDetailList;
    }
    
    public PlayerDataHolder(String realUrl){
        this.realUrl = realUrl;
    }
    
    public String getFkey() {
        return fkey;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public int getState() {
        return state;
    }

    public Video getVideo() {
        return video;
    }

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public ArrayList<VideoDetail> getVideoDetailList() {
        return videoDetailList;
    }

    public void setFkey(String fkey) {
        this.fkey = fkey;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }

    public void setVideoDetailList(ArrayList<VideoDetail> videoDetailList) {
        this.videoDetailList = videoDetailList;
    }
}
