/*
 * Serializable playback description for one video: its title, start position, a URL per definition
 * level, a local URL, live URLs, fee settings and start and end times. It is built with a category
 * id. Some fields have defaults: a 5 non-member play time, not-fee, and LOWDEFINITION. hasPlayUrl
 * starts false and becomes true as soon as setHttpUrl or setLocalUrl runs. No public method sets
 * it back to false.
 */
package com.sohu.app.play;

import com.sohu.app.play.entity.DefinitionType;

import java.io.Serializable;

public class PlayData implements Serializable {

	/**
	 * Fixed version id; changing it breaks deserialization of PlayData objects written earlier.
	 */
	private static final long serialVersionUID = 2437788143003465545L;
	private String videoTitle;//视频标题
	private int startTime;//播放起始位置
	private int noFeePlayTime=5;//非会员播放时长
	private int vcount;//观看人数
	private int playOrder;//分享的源
	private int orderType;//排序的源
	private long playId;//播放的视频id
	private String localUrl;//本地离线视频http
	private String mobileUrl;//mobile视频地址
	private String standardUrl;//标清视频地址
	private String highUrl;//高清视频地址
	private String superUrl;//超清清视频地址
    private  String originalUrl;//原画url

	private String passport;//登录通行证
	
	private int videoOrder;//课程类专辑  所属视频的序号
	private long subjectId;//专题下播放列表视频id
	private String picPath;//该视频信息截图路径
	private int tvStatTime;//开始时间
	private int tvEndTime;//结束时间
	/**
	 * Refers to TV_IS_FEE_NO, declared further down; this is legal because it is a static
	 * constant.
	 */
	private int tvIsFee=TV_IS_FEE_NO;//是否收费视频
	private String liveChannelId; //广播通路ID
	private String liveUrl; //直播Url
	private String liveLowUrl;//低清直播Url
	private int categoryId;//播放类别

	
	/**
	 * The only two values the class defines for tvIsFee; setTvIsFee accepts any int without
	 * checking.
	 */
	public static final int TV_IS_FEE_YES=1;
	public static final int TV_IS_FEE_NO=0;
	
	private DefinitionType definitionType=DefinitionType.LOWDEFINITION;

	/**
	 * Only a record that a URL setter was called; it does not show that any URL is non-null.
	 */
	private boolean hasPlayUrl;

	//构造函数
	public PlayData(int categoryId){
		this.categoryId=categoryId;
	}

	/**
	 * Private, so outside code can see the flag only rise through the URL setters, never fall.
	 */
	private void setHasPlayUrl( boolean hasPlayUrl){
		this.hasPlayUrl=hasPlayUrl;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public DefinitionType getDefinitionType() {
		return definitionType;
	}

	public String getHighUrl() {
		return highUrl;
	}


	public String getLiveChannelId() {
		return liveChannelId;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}
	/**
	 * The getter and setter names say lowLiveUrl, but both use the field liveLowUrl.
	 */
	public String getLowLiveUrl() {
		return liveLowUrl;
	}

	public String getMobileUrl() {
		return mobileUrl;
	}
	public int getNoFeePlayTime() {
		return noFeePlayTime;
	}


	public int getOrderType() {
		return orderType;
	}

	public String getOriginalUrl() {
		return originalUrl;
	}

	public String getPassport() {
		return passport;
	}

	public String getPicPath() {
		return picPath;
	}

	public long getPlayId() {
		return playId;
	}
	public int getPlayOrder() {
		return playOrder;
	}

	public String getStandardUrl() {
		return standardUrl;
	}

	public int getStartTime() {
		return startTime;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public String getSuperUrl() {
		return superUrl;
	}

	public int getTvEndTime() {
		return tvEndTime;
	}

	public int getTvIsFee() {
		return tvIsFee;
	}

	public int getTvStatTime() {
		return tvStatTime;
	}

	public int getVcount() {
		return vcount;
	}

	public int getVideoOrder() {
		return videoOrder;
	}
	public String getVideoTitle() {
		return videoTitle;
	}
	public boolean isHasPlayUrl(){
		return hasPlayUrl;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDefinitionType(DefinitionType definitionType) {
		this.definitionType = definitionType;
	}

	/**
	 * Replaces all five definition URLs at once, so a null argument clears a URL set earlier. It
	 * marks hasPlayUrl true even when every argument is null.
	 */
	public void setHttpUrl(String mobileUrl, String standUrl,
                           String highUrl,String superUrl,String originalUrl) {
		this.mobileUrl = mobileUrl;
		this.standardUrl = standUrl;
		this.highUrl = highUrl;
		this.superUrl = superUrl;
        this.originalUrl = originalUrl;
		if(hasPlayUrl==false)
			hasPlayUrl = true;
	}

    public void setLiveChannelId(String liveChannelId) {
		this.liveChannelId = liveChannelId;
	}

    public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

    /**
     * Marks hasPlayUrl true just as setHttpUrl does, so a video with only a local URL also counts
     * as having a play URL.
     */
    public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
        if(hasPlayUrl==false)
            hasPlayUrl = true;
	}
    public void setLowLiveUrl(String liveLowUrl) {
		this.liveLowUrl = liveLowUrl;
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

    public void setPlayId(long playId) {
		this.playId = playId;
	}


	public void setPlayOrder(int playOrder) {
		this.playOrder = playOrder;
	}

    public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

    public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

    public void setTvEndTime(int tvEndTime) {
		this.tvEndTime = tvEndTime;
	}

    public void setTvIsFee(int tvIsFee) {
		this.tvIsFee = tvIsFee;
	}

    public void setTvStatTime(int tvStatTime) {
		this.tvStatTime = tvStatTime;
	}

    public void setVcount(int vcount) {
		this.vcount = vcount;
	}

    public void setVideoOrder(int videoOrder) {
		this.videoOrder = videoOrder;
	}

    public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
}
