/*
 * Holds one episode's ids, title, pictures, play order, length, size, broadcast times, and one
 * play URL for each definition level. It is Serializable with a fixed serialVersionUID, so
 * serialized copies stay readable only while the field layout stays compatible. Changing the UID
 * makes copies written earlier unreadable.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * One episode of a video with its play URLs per definition.
 */
public class VideoDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * playId has a getter and a setter, while mPid and detailsubjectId can only be written here.
	 * All three are longs that default to 0.
	 */
	private long playId;
	private long mPid;
	private long detailsubjectId;
	private String videoTitle;
	private String des;
	private String smallPic;
	private String bigPic;
	private int playOrder;
	/**
	 * Length and file size are longs, so values beyond the int range still fit. This class does
	 * not fix their units.
	 */
	private long timeLength;
	private long fileSize;
	/**
	 * Start and end times are separate longs; nothing here checks that the end is not before the
	 * start.
	 */
	private long tv_start_time;
	private long tv_end_time;
	/**
	 * Each definition level has its own URL and getter. A missing level simply stays null, and
	 * this class does no fallback from one level to another.
	 */
	private String mobileUrl;
	private String standDefinitionUrl;
	private String highDefinitionUrl;
	private String superDefinitionUrl;
	private String originalUrl;
	/**
	 * Written only by setmWebVideoUrl; there is no getter.
	 */
	private String mWebVideoUrl;

	public long getPlayId() {
		return playId;
	}

	public void setPlayId(long playId) {
		this.playId = playId;
	}

	public void setmPid(long mPid) {
		this.mPid = mPid;
	}

	public void setDetailsubjectId(long detailsubjectId) {
		this.detailsubjectId = detailsubjectId;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public int getPlayOrder() {
		return playOrder;
	}

	public void setPlayOrder(int playOrder) {
		this.playOrder = playOrder;
	}

	public long getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(long timeLength) {
		this.timeLength = timeLength;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getTv_start_time() {
		return tv_start_time;
	}

	public void setTv_start_time(long tv_start_time) {
		this.tv_start_time = tv_start_time;
	}

	public long getTv_end_time() {
		return tv_end_time;
	}

	public void setTv_end_time(long tv_end_time) {
		this.tv_end_time = tv_end_time;
	}

	public String getMobileUrl() {
		return mobileUrl;
	}

	public void setMobileUrl(String mobileUrl) {
		this.mobileUrl = mobileUrl;
	}

	public String getStandDefinitionUrl() {
		return standDefinitionUrl;
	}

	public void setStandDefinitionUrl(String standDefinitionUrl) {
		this.standDefinitionUrl = standDefinitionUrl;
	}

	public String getHighDefinitionUrl() {
		return highDefinitionUrl;
	}

	public void setHighDefinitionUrl(String highDefinitionUrl) {
		this.highDefinitionUrl = highDefinitionUrl;
	}

	public String getSuperDefinitionUrl() {
		return superDefinitionUrl;
	}

	public void setSuperDefinitionUrl(String superDefinitionUrl) {
		this.superDefinitionUrl = superDefinitionUrl;
	}

	public String getOriginalUrl() {
		return originalUrl;
	}

	public void setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
	}

	public void setmWebVideoUrl(String mWebVideoUrl) {
		this.mWebVideoUrl = mWebVideoUrl;
	}
}
