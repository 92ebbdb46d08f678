/*
 * Holds only the int status of the unsubscribe answer.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * Answer of an unsubscribe request.
 */
public class DeleteSubscribeResult {
	private int status;

	public void setStatus(int status) {
		this.status = status;
	}
}
