/*
 * Serializable holder for one live channel: two URLs, a name, now and soon strings, an icon
 * picture, an int tvId and a time string, each read and written through a plain getter and setter
 * with no checks.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * 视频直播
 */

public class VideoLive implements Serializable {
	/**
	 * Every String field stays null until its setter is called.
	 */
	private String liveUrl;
	private String lowerUrl;
	private String name;
	private String now;
	private String soon;
	private String icoBigPic;
	/**
	 * tvId is the only numeric field and reads 0 when it has never been set.
	 */
	private int tvId;
	private String time;

	public String getIcoBigPic() {
		return icoBigPic;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getLowerUrl() {
		return lowerUrl;
	}

	public String getName() {
		return name;
	}

	public String getNow() {
		return now;
	}

	public String getSoon() {
		return soon;
	}

	public String getTime() {
		return time;
	}

	public int getTvId() {
		return tvId;
	}

	public void setIcoBigPic(String icoBigPic) {
		this.icoBigPic = icoBigPic;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setLowerUrl(String lowerUrl) {
		this.lowerUrl = lowerUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNow(String now) {
		this.now = now;
	}

	public void setSoon(String soon) {
		this.soon = soon;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTvId(int tvId) {
		this.tvId = tvId;
	}

}
