/*
 * Holds the data of one video entry (视频表) as a mutable bean. It carries long ids for the video and
 * related records and stream addresses per quality with matching MP4 variants. It also carries
 * file sizes per quality plus a mobile size, and text fields for names, people, times and
 * pictures. Values pass in and out through plain getters and setters with no checks or derived
 * values, so a stored null or zero comes back unchanged. The quality fields share suffixes (high,
 * nor, super, ori), so the address and size fields for one quality can be found by that suffix. No
 * constructor or initializer is present, so every field starts at its Java default.
 */
package com.sohu.app.openapi.entity;

public class AlbumVideo {
	
	//视频表
	private String downloadurl;
	private String end_time;
	/**
	 * File sizes are long, so values above int's maximum of 2,147,483,647 still fit; 0 is also the
	 * value when a size was never set.
	 */
	private long file_size_high;
	private long file_size_mobile;
	private long file_size_nor;
	private long file_size_super;
	private long file_size_ori;
	/**
	 * Starts at 0, unlike Album's mobileLimit, which starts at -1, so code copying between the two
	 * cannot rely on the defaults matching.
	 */
	private int mobileLimit;
	/**
	 * nid, play_list_id, tv_ver_id, vid and pid are long while tv_id is a String, so comparing
	 * tv_id with the numeric ids needs a conversion.
	 */
	private long nid;
	private long play_list_id;
	/**
	 * Start, end, update and issue times are kept as plain strings; no format is checked or parsed
	 * here.
	 */
	private String start_time;
	private String tvGuest;
	private String tvPresenter;
	private String tv_desc;
	private long tv_ver_id;
	private String update_time;
	private String url_high;
	private String url_high_mp4;
	private String url_nor;
	private String url_nor_mp4;
	private String url_ori;
	private String url_super;
	private String url_super_mp4;
	private String url_ori_mp4;
	private long vid;
	/**
	 * The order value is whatever callers set; nothing here keeps it unique or contiguous across a
	 * list.
	 */
	private int video_order;
	private String video_version;
	private String url_html5;
	private String video_big_pic;
	private String tv_url;
	private long pid;
	private String tv_source;
	private String tv_id;
	private String issue_time;
	private String tv_name;
	/**
	 * Duration is text rather than a number, so sorting by it as a string puts "100" before "20".
	 */
	private String time_length;
	private String subject_name;

	public String getUrl_super_mp4() {
		return url_super_mp4;
	}
	public void setUrl_super_mp4(String url_super_mp4) {
		this.url_super_mp4 = url_super_mp4;
	}
	public String getSubject_name() {
		return subject_name;
	}
	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}
	/**
	 * Declared among the methods rather than with the other fields; Java treats it the same and it
	 * defaults to 0.
	 */
	private int ipLimit;
	
	
	public String getUrl_ori_mp4() {
		return url_ori_mp4;
	}
	public void setUrl_ori_mp4(String url_ori_mp4) {
		this.url_ori_mp4 = url_ori_mp4;
	}
	public long getFile_size_super() {
		return file_size_super;
	}
	/**
	 * The parameter name differs from the field, but the value is stored in file_size_super.
	 */
	public void setFile_size_super(long super_file_size) {
		this.file_size_super = super_file_size;
	}
	public String getTime_length() {
		return time_length;
	}
	public void setTime_length(String time_length) {
		this.time_length = time_length;
	}
	public String getIssue_time() {
		return issue_time;
	}
	public void setIssue_time(String issue_time) {
		this.issue_time = issue_time;
	}
	public String getTv_name() {
		return tv_name;
	}
	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}
	public long getFile_size_mobile() {
		return file_size_mobile;
	}
	public void setFile_size_mobile(long file_size_mobile) {
		this.file_size_mobile = file_size_mobile;
	}
	public long getFile_size_nor() {
		return file_size_nor;
	}
	public void setFile_size_nor(long file_size_nor) {
		this.file_size_nor = file_size_nor;
	}
	public long getFile_size_ori() {
		return file_size_ori;
	}
	public void setFile_size_ori(long file_size_ori) {
		this.file_size_ori = file_size_ori;
	}
	public String getTv_id() {
		return tv_id;
	}
	public void setTv_id(String tv_id) {
		this.tv_id = tv_id;
	}
	public long getPid() {
		return pid;
	}
	public void setPid(long pid) {
		this.pid = pid;
	}
	public String getUrl_high() {
		return url_high;
	}
	public void setUrl_high(String url_high) {
		this.url_high = url_high;
	}
	public String getUrl_ori() {
		return url_ori;
	}
	public String getUrl_nor() {
		return url_nor;
	}
	public void setUrl_nor(String url_nor) {
		this.url_nor = url_nor;
	}
	public String getUrl_nor_mp4() {
		return url_nor_mp4;
	}
	public void setUrl_nor_mp4(String url_nor_mp4) {
		this.url_nor_mp4 = url_nor_mp4;
	}
	public String getVideo_big_pic() {
		return video_big_pic;
	}
	public void setVideo_big_pic(String process_file_url_1024x576) {
		this.video_big_pic = process_file_url_1024x576;
	}
	public String getUrl_html5() {
		return url_html5;
	}
	public void setUrl_html5(String html5_url) {
		this.url_html5 = html5_url;
	}
	public String getVideo_version() {
		
		return video_version;
	}
	public void setVideo_version(String video_version) {
		this.video_version = video_version;
	}
	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public long getFile_size_high() {
		return file_size_high;
	}
	public void setFile_size_high(long file_size_high) {
		this.file_size_high = file_size_high;
	}
	
	public int getMobileLimit() {
		return mobileLimit;
	}
	public void setMobileLimit(int mobileLimit) {
		this.mobileLimit = mobileLimit;
	}
	public long getNid() {
		return nid;
	}
	public void setNid(long nid) {
		this.nid = nid;
	}
	public long getPlay_list_id() {
		return play_list_id;
	}
	public void setPlay_list_id(long play_list_id) {
		this.play_list_id = play_list_id;
	}
	
	public String getTvGuest() {
		return tvGuest;
	}
	public void setTvGuest(String tvGuest) {
		this.tvGuest = tvGuest;
	}
	public String getTvPresenter() {
		return tvPresenter;
	}
	public void setTvPresenter(String tvPresenter) {
		this.tvPresenter = tvPresenter;
	}
	public String getTv_desc() {
		return tv_desc;
	}
	public void setTv_desc(String tv_desc) {
		this.tv_desc = tv_desc;
	}
	public long getTv_ver_id() {
		return tv_ver_id;
	}
	public void setTv_ver_id(long tv_ver_id) {
		this.tv_ver_id = tv_ver_id;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	
	
	
	public String getUrl_super() {
		
		return url_super;
	}
	public void setUrl_super(String url_super) {
		this.url_super = url_super;
	}
	public long getVid() {
		return vid;
	}
	public void setVid(long vid) {
		this.vid = vid;
	}
	
	public int getVideo_order() {
		return video_order;
	}
	public void setVideo_order(int video_order) {
		this.video_order = video_order;
	}
	public int getIpLimit() {
		return ipLimit;
	}
	public void setIpLimit(int ipLimit) {
		this.ipLimit = ipLimit;
	}
	public String getTv_url() {
		return tv_url;
	}
	public void setTv_url(String tv_url) {
		this.tv_url = tv_url;
	}
	public String getUrl_high_mp4() {
		return url_high_mp4;
	}
	public void setUrl_high_mp4(String url_high_mp4) {
		this.url_high_mp4 = url_high_mp4;
	}
	public String getTv_source() {
		return tv_source;
	}
	public void setTv_source(String tv_source) {
		this.tv_source = tv_source;
	}



}
