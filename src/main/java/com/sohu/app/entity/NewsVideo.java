/*
 * Carries one news video's metadata as a serializable bean of getter and setter pairs, with no
 * logic beyond storage. Most string fields start as "" and most numbers as 0, so an unfilled
 * object reads as empty rather than null; the exceptions are noted on their fields. The video id
 * is stored as a primitive long but is read and written through the boxed Long type.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * 新闻视频
 *
 */
public class NewsVideo implements Serializable{
    private static final long serialVersionUID = -6394295426821990877L;

    /**
     * Starting strings at "" lets callers concatenate or compare them without a null check, unless
     * a setter later stores null.
     */
    private String _smallPic = "";
    
    private String _bigPic = "";
    private String _flvUrl = "";
    private String _videoTitle = "";
    private String _keyword = "";
    
    private int _videoOrder = 0;
    /**
     * There is no initializer, but as an int it still starts at 0 like the other counters.
     */
    private int _timeLength;
    
    private int _playNum = 0;
    private long _id = 0;
    private long _tvnewsId = 0;
    private String _upTime = "";
    private long _kindId = 0;
    private long _topicId = 0;
    
    private String _kindName = "";
    
    private String _mp4Url = "";
    private String _media = "";
    /**
     * Unlike the other strings, this one and des start as null.
     */
    private String _cmsId;
    
    private long _videoId = 0;
    private String des;
    
    
    public String getDes() {
        return des;
    }
    
    public String get_bigPic() {
        return _bigPic;
    }
    
    public String get_cmsId() {
        return _cmsId;
    }
    
    public String get_flvUrl() {
        return _flvUrl;
    }
    
    public long get_id() {
        return _id;
    }
    
    public String get_keyword() {
        return _keyword;
    }
    
    public long get_kindId() {
        return _kindId;
    }
    
    public String get_kindName() {
        return _kindName;
    }
    
    public String get_media() {
        return _media;
    }
    
    public String get_mp4Url() {
        return _mp4Url;
    }
    
    public int get_playNum() {
        return _playNum;
    }
    
    public String get_smallPic() {
        return _smallPic;
    }
    
    public int get_timeLength() {
        return _timeLength;
    }
    
    public long get_topicId() {
        return _topicId;
    }
    
    public long get_tvnewsId() {
        return _tvnewsId;
    }
    
    public String get_upTime() {
        return _upTime;
    }
    
    /**
     * The primitive is autoboxed on return, so the result is never null.
     */
    public Long get_videoId() {
        return _videoId;
    }
    
    public int get_videoOrder() {
        return _videoOrder;
    }
    
    public String get_videoTitle() {
        return _videoTitle;
    }
    
    public void setDes(String des) {
        this.des = des;
    }
    
    public void set_bigPic(String pic) {
        _bigPic = pic;
    }
    
    public void set_cmsId(String id) {
        _cmsId = id;
    }
    
    public void set_flvUrl(String url) {
        _flvUrl = url;
    }
    
    public void set_id(long id) {
        _id = id;
    }
    
    public void set_keyword(String str) {
        _keyword = str;
    }
    
    public void set_kindId(long id) {
        _kindId = id;
    }
    
    public void set_kindName(String str) {
        _kindName = str;
    }
    
    public void set_media(String str) {
        _media = str;
    }
    
    public void set_mp4Url(String url) {
        _mp4Url = url;
    }
    
    public void set_playNum(int num) {
        _playNum = num;
    }
    
    public void set_smallPic(String pic) {
        _smallPic = pic;
    }
    
    public void set_timeLength(int timeLength) {
        _timeLength = timeLength;
    }
    
    public void set_topicId(long id) {
        _topicId = id;
    }
    
    public void set_tvnewsId(long id) {
        _tvnewsId = id;
    }
    
    public void set_upTime(String str) {
        _upTime = str;
    }
    
    /**
     * The Long is unboxed on assignment, so passing null throws NullPointerException and leaves
     * the field unchanged.
     */
    public void set_videoId(Long id) {
        _videoId = id;
    }
    
    public void set_videoOrder(int order) {
        _videoOrder = order;
    }
    
    public void set_videoTitle(String title) {
        _videoTitle = title;
    }
}
