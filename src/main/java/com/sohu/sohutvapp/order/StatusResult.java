/*
 * Immutable pair of an integer status code and a message, both set in the constructor.
 */
package com.sohu.sohutvapp.order;

public final class StatusResult {
	private int code;
	private String message;

	public StatusResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
