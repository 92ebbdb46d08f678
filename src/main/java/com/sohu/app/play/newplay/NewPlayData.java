/*
 * Serializable holder of what the new player needs for one video: ids, passport, start position,
 * title and ordering, live-channel and fee settings, and a map from UrlType to stream URL.
 * NewPlayDataUtil fills the URLs through putUrl, which drops null or blank addresses. Because of
 * that, a key in the map means a non-blank URL was stored, unless the map was replaced through
 * setUrlMap or changed through getUrlmap.
 */
package com.sohu.app.play.newplay;

import java.io.Serializable;
import java.util.EnumMap;

public class NewPlayData implements Serializable {
    private static final long serialVersionUID = 2437788143003465545L;
    private long vid;
    private long sid;
    private int cid;

    private String passport;
    private int startTime;
    private int vcount;
    private String videoTitle;
    private int videoOrder;
    private String picPath;

    private int orderType;
    private int playOrder;
    private boolean isLive;
    private String liveChannelId;

    /**
     * tvStatTime and tvEndTime are parsed by NewPlayDataUtil from time strings; they stay 0 when
     * those strings are missing or unparsable.
     */
    private int tvStatTime;
    private int tvEndTime;

    private boolean isFee;
    /**
     * Defaults to 5 when no caller sets it.
     */
    private int noFeePlayTime = 5;

    // 所有类型的url都放到这个里面
    private EnumMap<UrlType, String> urlMap = new EnumMap<UrlType, String>(UrlType.class);

    /**
     * Empties the map in place, so a map earlier returned by getUrlmap also loses its entries.
     */
    public void clearUrls() {
        urlMap.clear();
    }

    public int getCid() {
        return cid;
    }

    public String getLiveChannelId() {
        return liveChannelId;
    }

    public int getNoFeePlayTime() {
        return noFeePlayTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPassport() {
        return passport;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getPlayOrder() {
        return playOrder;
    }

    public long getSid() {
        return sid;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTvEndTime() {
        return tvEndTime;
    }

    public int getTvStatTime() {
        return tvStatTime;
    }

    /**
     * Returns null when no URL is stored for the type.
     */
    public String getUrl(UrlType urlType) {
        return urlMap.get(urlType);
    }

    /**
     * Number of URL types holding a URL; 0 after clearUrls.
     */
    public int getUrlMapSize() {
        return urlMap.size();
    }

    /**
     * Returns the live map, not a copy, so caller edits change this object and skip putUrl's blank
     * check.
     */
    public EnumMap<UrlType, String> getUrlmap() {
        return urlMap;
    }

    public int getVcount() {
        return vcount;
    }

    public long getVid() {
        return vid;
    }

    public int getVideoOrder() {
        return videoOrder;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public boolean isFee() {
        return isFee;
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * A null, empty or whitespace-only url is ignored, and any earlier entry for that type is
     * kept. For example, putUrl(t, "  ") leaves a previous URL for t in place. A non-blank url is
     * stored untrimmed and overwrites the old one.
     */
    public void putUrl(UrlType urlType, String url) {
        boolean isValidUrl = false;
        if (url != null && !"".equals(url.trim())) {
            isValidUrl = true;
        }
        if (isValidUrl) {
            urlMap.put(urlType, url);
        }
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setFee(boolean isFee) {
        this.isFee = isFee;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setLiveChannelId(String liveChannelId) {
        this.liveChannelId = liveChannelId;
    }

    public void setNoFeePlayTime(int noFeePlayTime) {
        this.noFeePlayTime = noFeePlayTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPlayOrder(int playOrder) {
        this.playOrder = playOrder;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTvEndTime(int tvEndTime) {
        this.tvEndTime = tvEndTime;
    }

    public void setTvStatTime(int tvStatTime) {
        this.tvStatTime = tvStatTime;
    }

    /**
     * Stores the given map itself without validating entries; passing null makes later URL methods
     * throw NullPointerException.
     */
    public void setUrlMap(EnumMap<UrlType, String> urlMap) {
        this.urlMap = urlMap;
    }

    public void setVcount(int vcount) {
        this.vcount = vcount;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public void setVideoOrder(int videoOrder) {
        this.videoOrder = videoOrder;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
