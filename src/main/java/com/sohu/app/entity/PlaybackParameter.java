/*
 * Bundles what a player needs to start a video: the video and its detail, definition, episode,
 * played time and skip points. The title and episode count are resolved on each call from an
 * explicit value or from the video.
 */
package com.sohu.app.entity;

/**
 * 播放相关参数
 *
 */
public class PlaybackParameter {

    /** 待播放的视频*/
    public Video mVideo = null;
    
    /** 清晰度 */
    public int mDifinition = 0;
    
    /** 视频集数 */
    public int mOrder = 0;
    
    /** 已播放时间 */
    public int playedTime = 0;
    
    public VideoDetail mVideoDetail = null;
    
    /** 视频标题*/
    private String mTitle= null;
    
    /** 视频总集数*/
    private int mVideoCount = 0;
    
    public boolean mIsSkipedStart = false;
    
    /** 片头时间*/
    public int mSkipStartPosition = 0;
    
    /** 片尾时间*/
    public int mSkipEndPosition = 0;
    
    
    /**
     * An explicit title wins; otherwise the video's subject title is used, and with neither set
     * the result is null.
     */
    public String getTitle() {
        String title = null;
        if (null != mTitle) {
            title = mTitle;
        } else if (null != mVideo) {
            title =mVideo.getSubjectTitle();
        }
        
        return title;
    }
    
    /**
     * Priority is the opposite of getTitle: when mVideo is set its count is returned and any value
     * from setVideoCount is ignored, e.g. setVideoCount(20) has no effect while a video is
     * present.
     */
    public int getVideoCount() {
        int videoCount = 0;
        if (null != mVideo) {
            videoCount = mVideo.getMobileVCount();
        } else {
            videoCount = mVideoCount;
        }
        
        return videoCount;
    }
    
    public void setTitle(String title) {
        mTitle = title;
    }
    
    public void setVideoCount(int count) {
        this.mVideoCount = count;
    }
    
    public void setVideoDetail(VideoDetail videoDetail ) {
        this.mVideoDetail = videoDetail;
    }
}
