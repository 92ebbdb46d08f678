/*
 * Holds the status, count, poll interval and video array. count is set on its own and is not
 * checked against data.length.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * New videos of the user's subscriptions.
 */
public class UserConsumptionCount {
	private int status;
	private int count;
	private int pushInterval;
	private SubscribeVideoInfo[] data;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPushInterval(int pushInterval) {
		this.pushInterval = pushInterval;
	}

	public void setData(SubscribeVideoInfo[] data) {
		this.data = data;
	}
}
