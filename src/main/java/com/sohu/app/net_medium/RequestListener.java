/*
 * Callers of HttpGetResult implement this to receive the outcome of each string request.
 */
package com.sohu.app.net_medium;

/**
 * 请求结果监听：status 为 0 表示成功，data 为返回的字符串（失败时为 null）。
 */
public interface RequestListener {
	void onResult(Object data, int status);
}
