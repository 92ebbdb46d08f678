/*
 * Static entry points that check their inputs, create a fresh HttpGetResult for each call and hand
 * the request to it. Every method returns void, so results reach the caller only through the given
 * View, map or listener. The getString overloads all funnel into the four-argument version, which
 * drops blank URLs and picks the body-sending call only for a non-empty body.
 */
package com.sohu.app.net_medium;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sohu.common.http.listener.DownloadListener;
import com.sohu.common.log.LogHelper;

import java.util.Map;

/**
 * Http请求工厂类
 * 
 */
public class HttpRequestFactory {
	// GET方式
	public static final String HTTP_GET = "GET";
	// POST方式
	public static final String HTTP_POST = "POST";

	/**
	 * 获取图片结果
	 * 
	 * @param bitmapUrl
	 * @param view
	 */
	public static void getBitmap(String bitmapUrl, View view) {
		// A null, empty or whitespace-only URL, for example "  ", returns silently with no log.
		if (bitmapUrl == null || bitmapUrl.trim().equals("")) {
			return;
		}
		if (view == null) {
			return;
		}
		HttpGetResult hgr = new HttpGetResult();
		hgr.getBitmap(bitmapUrl, view);
	}

	/**
	 * 获取图片结果
	 * 
	 * @param bitmapUrl
	 * @param listener
	 */
	public static void getBitmap(String bitmapUrl, DownloadListener listener) {
		// Unlike the View variants, this one does not check listener for null and passes it on as
		// given.
		if (bitmapUrl == null || bitmapUrl.trim().equals("")) {
			return;
		}
		HttpGetResult hgr = new HttpGetResult();
		hgr.getBitmap(bitmapUrl, listener);
	}

	/**
	 * 获取图片结果
	 * 
	 * @param bitmapUrl
	 * @param ListDrawables
	 * @param view
	 */
	public static void getBitmap(String bitmapUrl,
			Map<String, Drawable> ListDrawables, View view) {
		// The Drawable map is passed through unchanged, including when it is null.
		if (bitmapUrl == null || bitmapUrl.trim().equals("")) {
			return;
		}
		if (view == null) {
			return;
		}
		HttpGetResult hgr = new HttpGetResult();
		hgr.getBitmap(bitmapUrl, ListDrawables, view);
	}

	/**
	 * 获得字符串数据，有请求体时一并发送
	 * 
	 * @param url
	 * @param listener
	 * @param method
	 * @param postBody
	 */
	public static void getString(String url, RequestListener listener,
			String method, byte[] postBody) {
		// isEmpty is true for null, "" or whitespace-only input, so a URL of " " is logged and
		// returns before any HttpGetResult is created.
		boolean isEmpty = (url != null && !"".equals(url.trim())) ? false
				: true;
		if (isEmpty) {
			LogHelper.info("[HttpRequestFactory:: url is empty]");
			return;
		}
		// A new instance per request means a listener set here never carries over to another call.
		HttpGetResult version1GetResultDeal = new HttpGetResult();
		// A listener is attached only when one was given; otherwise the request runs without
		// setOnRequestListener being called.
		if (listener != null) {
			version1GetResultDeal.setOnRequestListener(listener);
		}
		// A zero-length array is treated like null, so `new byte[0]` takes the two-argument
		// getString and no body is sent; method is passed on unchanged in both branches.
		if (postBody != null && postBody.length > 0) {
			version1GetResultDeal.getString(url, method, postBody);
		} else {
			version1GetResultDeal.getString(url, method);
		}
	}

	/**
	 * 获得字符串数据
	 * 
	 * @param url
	 */
	public static void getString(String url) {
		// The shorter overloads fill missing arguments with null, so they always take the no-body
		// branch, and the method stays null unless the caller supplies one.
		getString(url, null, null, null);
	}

	/**
	 * 获得字符串数据
	 * 
	 * @param url
	 * @param listener
	 */
	public static void getString(String url, RequestListener listener) {
		getString(url, listener, null, null);
	}

	/**
	 * 获得字符串数据
	 * 
	 * @param url
	 * @param listener
	 * @param method
	 */
	public static void getString(String url, RequestListener listener,
			String method) {
		getString(url, listener, method, null);
	}
}
