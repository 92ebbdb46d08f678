/*
 * Write-only holder of the new subscription's id and the int status.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * Answer of a subscribe request.
 */
public class AddSubscribeResult {
	private String id;
	private int status;

	public void setId(String id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
