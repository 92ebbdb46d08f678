/*
 * Write-only record of a channel id, a period id, a date kept as a String, and an int isread
 * value. Nothing here interprets these values.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * A channel period the user has read or not.
 */
public class PeriodSubscribeChannel {
	private int channelid;
	private int channelPeriodId;
	private String date;
	private int isread;

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public void setChannelPeriodId(int channelPeriodId) {
		this.channelPeriodId = channelPeriodId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}
}
