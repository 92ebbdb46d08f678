/*
 * Write-only record of a subscribed channel: ids, name, description, pictures, and an int isread
 * value.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * A channel the user subscribed.
 */
public class UserSelectSubscribeChannel {
	private int channelid;
	private int channelPeriodId;
	/**
	 * subsId is a String here, while SelectSubscribeChannel keeps its subsId as an int.
	 */
	private String subsId;
	private String name;
	private String desc;
	private String smallPic;
	private String bigPic;
	private int isread;

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public void setChannelPeriodId(int channelPeriodId) {
		this.channelPeriodId = channelPeriodId;
	}

	public void setSubsId(String subsId) {
		this.subsId = subsId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}
}
