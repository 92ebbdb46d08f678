/*
 * Carries the playback details of one item as a mutable bean. It holds stream addresses for
 * several qualities with MP4 and HTML5 variants, a download address, file sizes per quality, fee
 * and free play time, start and end times, and a name and application time. It has every field of
 * PlayDetail plus more qualities, sizes, mobileLimit and the name fields. Neither class extends
 * the other, so moving data between them means copying field by field. Getters and setters pass
 * values through without checks.
 */
package com.sohu.app.openapi.entity;

public class NewPlayDetail {
	/**
	 * Starts at 0, as in AlbumVideo, not at -1 as in Album.
	 */
	private int mobileLimit;
	private String downloadurl;
	private String end_time;
	/**
	 * Sizes are long; an unset size reads as 0, the same as a stored size of zero.
	 */
	private long file_size_high;
	private long file_size_nor;
	private long file_size_super;
	private long file_size_ori;
	private long file_size_mobile;
	private int fee;
	/**
	 * Stored as given; nothing here relates it to start_time, end_time or fee.
	 */
	private int free_play_time;
	/**
	 * Times are text; nothing checks that start comes before end or parses either value.
	 */
	private String start_time;
	private String url_high;
	private String url_html5;
	private String url_high_mp4;
	private String url_super;
	private String url_super_mp4;
	private String url_nor;
	private String url_nor_mp4;
	private String url_ori;
	private String tv_name;
	private String tv_application_time;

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

	public long getFile_size_nor() {
		return file_size_nor;
	}

	public long getFile_size_ori() {
		return file_size_ori;
	}

	public long getFile_size_super() {
		return file_size_super;
	}

	public int getFree_play_time() {
		return free_play_time;
	}

	public int getMobileLimit() {
		return mobileLimit;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getTv_application_time() {
		return tv_application_time;
	}

	public String getTv_name() {
		return tv_name;
	}

	public String getUrl_high() {
		return url_high;
	}

	public String getUrl_high_mp4() {
		return url_high_mp4;
	}

	public String getUrl_html5() {
		return url_html5;
	}

	public String getUrl_nor() {
		return url_nor;
	}

	public String getUrl_nor_mp4() {
		return url_nor_mp4;
	}

	public String getUrl_ori() {
		return url_ori;
	}

	public String getUrl_super() {
		return url_super;
	}

	public String getUrl_super_mp4() {
		return url_super_mp4;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	/**
	 * The fee is stored as given, so negative values are accepted.
	 */
	public void setFee(int fee) {
		this.fee = fee;
	}

	public void setFile_size_high(long file_size_high) {
		this.file_size_high = file_size_high;
	}

	public void setFile_size_mobile(long file_size_mobile) {
		this.file_size_mobile = file_size_mobile;
	}

	public void setFile_size_nor(long file_size_nor) {
		this.file_size_nor = file_size_nor;
	}

	public void setFile_size_ori(long file_size_ori) {
		this.file_size_ori = file_size_ori;
	}

	public void setFile_size_super(long file_size_super) {
		this.file_size_super = file_size_super;
	}

	public void setFree_play_time(int free_play_time) {
		this.free_play_time = free_play_time;
	}

	public void setMobileLimit(int mobileLimit) {
		this.mobileLimit = mobileLimit;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setTv_application_time(String tv_application_time) {
		this.tv_application_time = tv_application_time;
	}

	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}

	public void setUrl_high(String url_high) {
		this.url_high = url_high;
	}

	public void setUrl_high_mp4(String url_high_mp4) {
		this.url_high_mp4 = url_high_mp4;
	}

	public void setUrl_html5(String url_html5) {
		this.url_html5 = url_html5;
	}

	public void setUrl_nor(String url_nor) {
		this.url_nor = url_nor;
	}

	public void setUrl_nor_mp4(String url_nor_mp4) {
		this.url_nor_mp4 = url_nor_mp4;
	}

	public void setUrl_ori(String url_ori) {
		this.url_ori = url_ori;
	}

	public void setUrl_super(String url_super) {
		this.url_super = url_super;
	}

	public void setUrl_super_mp4(String url_super_mp4) {
		this.url_super_mp4 = url_super_mp4;
	}

}
