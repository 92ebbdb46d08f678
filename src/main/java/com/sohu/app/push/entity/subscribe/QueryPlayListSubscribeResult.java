/*
 * Holds only the int status of the query answer.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * Answer of the play-list subscription query.
 */
public class QueryPlayListSubscribeResult {
	private int status;

	public void setStatus(int status) {
		this.status = status;
	}
}
