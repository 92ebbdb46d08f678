/*
 * Records one viewing-history entry as a serializable bean, keeping its ids, episode, times and
 * client type as strings. Its only logic, getConvertClientTypeString, parses the stored client
 * type number and maps it to a display label. The two final int fields for the playback and cache
 * types are not static, so they need an instance to read. Their values 100 and 101 match client
 * type codes handled by that method.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * 观看历史记录
 */
public class PlayHistory implements Serializable {

    /**
     * Same value as in Collect; serialization also compares class names, so the two classes do not
     * interfere.
     */
    private static final long serialVersionUID = 2417528650256413326L;
    // 视频名称
    private String mTitle;

    // subjectId
    private String mSubjectId;

    // playId
    private String mPlayId;

    // 播放集数
    private String playOrder;

    // 最后观看时间
    private String mLastWatchTime;

    // 播放的最后位置
    private String mPlayedTime;

    // 客户端类型
    private String mClientType;

    // 图片路径
    private String picPath;

    /**
     * Starts as "-1" rather than null, so an entry has a passport value even before one is set.
     */
    private String passport = "-1";

    private String localUrl;

    // 是否收费
    private int tvIsFee = 0;

    private String mDefinition;

    private String mCategoryId;

    private String mNextPlayId;
    
    /**
     * Kept as an int beside the string playOrder; nothing in this class keeps the two in
     * agreement.
     */
    private int realPlayOrder;
    
    /** 播放 */
    public final int PLAY_TYPE = 100;
    /** 缓存 */
    public final int PRELOAD_TYPE = 101;

    /**
     * Exposes the serialVersionUID constant through a static getter.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getClientType() {
        return mClientType;
    }

    public String getConvertClientTypeString() {
        String clientType = "";
        // A null or blank value returns "" without parsing. The blank test trims, but parseInt
        // gets the untrimmed text, so " 3" throws NumberFormatException, as does any non-numeric
        // text.
        if (null != mClientType && !"".equals(mClientType.trim())) {
            int intClientType = Integer.parseInt(mClientType);

            // Several codes share a label: 10, 11 and 100 all give the same one, and 101 gives the
            // offline-cache label. A code with no case, e.g. 4, leaves the result as "".
            switch (intClientType) {
                case 1:
                    clientType="网页";
                    break;
                case 3:
                    clientType="iPhone";
                    break;
                case 2:
                    clientType="iPad";
                    break;
                case 5:
                    clientType="Symbian";
                    break;
                case 6:
                    clientType="iFox";
                    break;
                case 7:
                    clientType="lePad";
                    break;
                case 8:
                    clientType="360桌 面";
                    break;
                case 9:
                    clientType="Q+";
                    break;
                case 10:
                    clientType="Android";
                    break;
                case 11:
                    clientType="Android";
                    break;
                case 100:
                    clientType="Android";
                    break;
                case 101:
                    clientType="离线缓存";
                    break;
                case 12:
                    clientType="飞狐影音";
                    break;
                case 13:
                    clientType="WinPhone";
                    break;
             default:
                break;
            }
        }
        return clientType;

    }

    public String getDefinition() {
        return mDefinition;
    }

    public String getLastWatchTime() {
        return mLastWatchTime;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getNextPlayId() {
        return mNextPlayId;
    }

    public String getPassport() {
        return passport;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPlayId() {
        return mPlayId;
    }

    public String getPlayOrder() {
        return playOrder;
    }

    public String getPlayedTime() {
        return mPlayedTime;
    }

    public int getRealPlayOrder() {
        return realPlayOrder;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTvIsFee() {
        return tvIsFee;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setClientType(String clientType) {
        mClientType = clientType;
    }

    public void setDefinition(String definition) {
        mDefinition = definition;
    }

    public void setLastWatchTime(String lastWatchTime) {
        mLastWatchTime = lastWatchTime;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setNextPlayId(String nextPlayId) {
        mNextPlayId = nextPlayId;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPlayId(String playId) {
        mPlayId = playId;
    }

    public void setPlayOrder(String playOrder) {
        this.playOrder = playOrder;
    }

    public void setPlayedTime(String playedTime) {
        mPlayedTime = playedTime;
    }

    public void setRealPlayOrder(int realPlayOrder) {
        this.realPlayOrder = realPlayOrder;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTvIsFee(int tvIsFee) {
        this.tvIsFee = tvIsFee;
    }

}
