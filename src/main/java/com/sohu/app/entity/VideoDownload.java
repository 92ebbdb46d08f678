/*
 * Download-task record that extends DownloadTaskInfo with a video's play, episode, subject and
 * category data, a finished flag, a running/stopped state, and played and total length. The four
 * int constants give the values meant for isFinished and downingState, but the setters store any
 * int without checking it against them. All fields start at null or 0 until set.
 */
package com.sohu.app.entity;

import com.sohu.app.download.entity.DownloadTaskInfo;

/**
 * 视频下载
 */
public class VideoDownload extends DownloadTaskInfo {

	/**
	 * Values for isFinished: 0 means not finished and 1 means finished, so a new object reads as
	 * not finished until setIsFinished is called.
	 */
	public static final int ISFINISH_NOT = 0;// 未完成
	public static final int ISFINISH_YES = 1;// 已完成

	/**
	 * Values for downingState: 0 means stopped and 1 means started, so a fresh object reads as
	 * stopped.
	 */
	public static final int DOWNING_STATE_STOP = 0;// 停止
	public static final int DOWNING_STATE_START = 1;// 开始

	private long playId;
	private int episode;

	private String vdTitle;
	private String vdPicUrl;
	private long subjectId;
	private String subjectTitle;
	private int categoryId;

	private int isFinished;// 是否完成下载
	private int downingState;// 下载状态：下载或停止

	/**
	 * playedTime and timeLength are independent ints, and nothing here keeps playedTime within
	 * timeLength.
	 */
	private int playedTime;// 已播放时长
	private int timeLength;// 总时长

	public int getCategoryId() {
		return categoryId;
	}

	public int getDowningState() {
		return downingState;
	}

	public int getIsFinished() {
		return isFinished;
	}

	/**
	 * getJi and setJi are the only accessors for the episode field.
	 */
	public int getJi() {
		return episode;
	}

	public long getPlayId() {
		return playId;
	}

	public int getPlayedTime() {
		return playedTime;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public int getTimeLength() {
		return timeLength;
	}

	public String getVdPicUrl() {
		return vdPicUrl;
	}

	public String getVdTitle() {
		return vdTitle;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDowningState(int downingState) {
		this.downingState = downingState;
	}

	public void setIsFinished(int isFinished) {
		this.isFinished = isFinished;
	}

	public void setJi(int episode) {
		this.episode = episode;
	}

	public void setPlayId(long playId) {
		this.playId = playId;
	}

	public void setPlayedTime(int playedTime) {
		this.playedTime = playedTime;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public void setTimeLength(int timeLength) {
		this.timeLength = timeLength;
	}

	public void setVdPicUrl(String vdPicUrl) {
		this.vdPicUrl = vdPicUrl;
	}

	public void setVdTitle(String vdTitle) {
		this.vdTitle = vdTitle;
	}

}
