/*
 * Carries a smaller set of playback details as a mutable bean: a download address, high-quality
 * and normal MP4 stream addresses, high and mobile file sizes, fee, free play time, and start and
 * end times. Values pass through plain getters and setters with no checks, and unset fields read
 * as null or 0.
 */
package com.sohu.app.openapi.entity;

public class PlayDetail {

	private String downloadurl;
	private String end_time;
	private long file_size_high;
	private long file_size_mobile;
	private int fee;
	private int free_play_time;
	/**
	 * Start and end times are strings that this class neither parses nor orders.
	 */
	private String start_time;
	private String url_high;
	private String url_high_mp4;
	/**
	 * Only the MP4 form of the normal stream is kept here, while NewPlayDetail also holds url_nor.
	 */
	private String url_nor_mp4;

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getEnd_time() {
		return end_time;
	}

	public int getFee() {
		return fee;
	}

	public long getFile_size_high() {
		return file_size_high;
	}

	public long getFile_size_mobile() {
		return file_size_mobile;
	}

	public int getFree_play_time() {
		return free_play_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getUrl_high() {
		return url_high;
	}

	public String getUrl_high_mp4() {
		return url_high_mp4;
	}

	public String getUrl_nor_mp4() {
		return url_nor_mp4;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public void setFile_size_high(long file_size_high) {
		this.file_size_high = file_size_high;
	}

	public void setFile_size_mobile(long file_size_mobile) {
		this.file_size_mobile = file_size_mobile;
	}

	public void setFree_play_time(int free_play_time) {
		this.free_play_time = free_play_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setUrl_high(String url_high) {
		this.url_high = url_high;
	}

	public void setUrl_high_mp4(String url_high_mp4) {
		this.url_high_mp4 = url_high_mp4;
	}

	public void setUrl_nor_mp4(String url_nor_mp4) {
		this.url_nor_mp4 = url_nor_mp4;
	}

}
