/*
 * Write-only push target: aid and cid as ints, vid as a long array, upvideos as an int array, and
 * a video URL. The arrays are kept by reference.
 */
package com.sohu.app.push.entity;

/**
 * Video target of a push message.
 */
public class VideoInfo {
	private int aid;
	private int cid;
	private long[] vid;
	private int[] upvideos;
	private String videoUrl;

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setVid(long[] vid) {
		this.vid = vid;
	}

	public void setUpvideos(int[] upvideos) {
		this.upvideos = upvideos;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
