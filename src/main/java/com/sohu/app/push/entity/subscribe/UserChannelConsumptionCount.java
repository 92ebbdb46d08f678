/*
 * Holds the status, count, poll interval and channel array. count is set separately, so nothing
 * here keeps it equal to data.length.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * New periods of the user's subscribed channels.
 */
public class UserChannelConsumptionCount {
	private int status;
	private int count;
	private int pushInterval;
	private UserSelectSubscribeChannel[] data;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPushInterval(int pushInterval) {
		this.pushInterval = pushInterval;
	}

	public void setData(UserSelectSubscribeChannel[] data) {
		this.data = data;
	}
}
