/*
 * Write-only holder of a subscribable channel: ids, name, description, two picture URLs, and the
 * two int values isSubs and isDefaultSubs.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * A channel that can be subscribed.
 */
public class SelectSubscribeChannel {
	/**
	 * channelid and subsId are both ints here, and nothing ties one to the other.
	 */
	private int channelid;
	private int subsId;
	private String name;
	private String desc;
	private String smallPic;
	private String bigPic;
	private int isSubs;
	private int isDefaultSubs;

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public void setSubsId(int subsId) {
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

	public void setIsSubs(int isSubs) {
		this.isSubs = isSubs;
	}

	public void setIsDefaultSubs(int isDefaultSubs) {
		this.isDefaultSubs = isDefaultSubs;
	}
}
