/*
 * Holds the message list by reference and the poll interval as an int; both can only be written
 * here.
 */
package com.sohu.app.push.entity;

import java.util.List;

/**
 * A push answer: the messages and the interval until the next poll.
 */
public class PushMessage {
	private List<PushTypeMessage> data;
	private int pushInterval;

	public void setData(List<PushTypeMessage> data) {
		this.data = data;
	}

	public void setPushInterval(int pushInterval) {
		this.pushInterval = pushInterval;
	}
}
