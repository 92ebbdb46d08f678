/*
 * Generic envelope whose status and data are read through getters; statusText has no getter.
 */
package com.sohu.app.openapi.entity;

/**
 * Envelope of every OpenAPI answer: {"status":200,"statusText":"...","data":T}.
 */
public class OpenAPIResponse<T> {
	private int status;
	private String statusText;
	private T data;

	public int getStatus() {
		return status;
	}

	public T getData() {
		return data;
	}
}
