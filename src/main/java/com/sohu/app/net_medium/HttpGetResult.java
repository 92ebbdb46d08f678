/*
 * Starts one RetryHttpTask per call and turns its result into either a string for the
 * RequestListener or a drawable placed on a view. For string requests the task hands its download
 * back to this object, whose downloadEnd decodes the bytes as UTF-8; image requests use their own
 * DownloadListener instead. Every task reports its HTTP state to setHttpResponseState, which
 * stores it in the single mState field that downloadEnd later reads. Set the listener before
 * calling getString, or the result is dropped.
 */
package com.sohu.app.net_medium;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.sohu.common.http.listener.DownloadListener;
import com.sohu.common.http.listener.ResponseStateListener;
import com.sohu.common.http.task.HttpTask;
import com.sohu.common.http.task.RetryHttpTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 通过 RetryHttpTask 发起一次请求。字符串请求以 (正文, 状态) 回调 RequestListener：
 * 状态 0 成功，1 超时，2 内存不足，3 IO异常，4 无数据（此时正文为 null）。
 */
public class HttpGetResult implements DownloadListener, ResponseStateListener {

	private static final String TAG = "HttpGetResult";

	private RequestListener mListener;

	/**
	 * Starts at 4 (no data), so a download that ends before any state arrives is reported as a
	 * failure. One value is shared by every task this instance starts, image tasks included,
	 * because all of them register this object as their response listener.
	 */
	private volatile int mState = 4;

	public void setOnRequestListener(RequestListener listener) {
		mListener = listener;
	}

	public void getString(String url, String method) {
		getString(url, method, null);
	}

	/**
	 * body is passed to the task as its post body; null sends none.
	 */
	public void getString(String url, String method, byte[] body) {
		start(url, method, body, this);
	}

	/**
	 * No map is kept here, so the drawable is only set on the view.
	 */
	public void getBitmap(String url, View view) {
		getBitmap(url, null, view);
	}

	/**
	 * The caller's listener receives the raw ByteArrayOutputStream, and no RequestListener is
	 * involved.
	 */
	public void getBitmap(String url, DownloadListener listener) {
		start(url, null, null, listener);
	}

	/**
	 * 下载图片并显示在 view 上（ImageView 设为图片，其他 View 设为背景），map 非空时以 url 保存。
	 */
	public void getBitmap(final String url, final Map<String, Drawable> drawables, final View view) {
		start(url, null, null, new DownloadListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void downloadEnd(HttpTask task, Object data) {
				// A null result leaves the view as it was and stores nothing.
				if (data == null)
					return;
				// The downloaded bytes are decoded into a bitmap drawable through the stream
				// constructor, which is why the deprecation warning is suppressed.
				Drawable d = new BitmapDrawable(new ByteArrayInputStream(
						((ByteArrayOutputStream) data).toByteArray()));
				if (view instanceof ImageView)
					((ImageView) view).setImageDrawable(d);
				else
					view.setBackgroundDrawable(d);
				// Keyed by url, so a second download of the same url replaces the earlier
				// drawable.
				if (drawables != null)
					drawables.put(url, d);
			}
		});
	}

	/**
	 * Sets up one task: the given download listener receives the body, while this object always
	 * receives the response state.
	 */
	private void start(String url, String method, byte[] body, DownloadListener listener) {
		RetryHttpTask task = new RetryHttpTask(TAG);
		task.setUrl(url);
		task.setMethod(method);
		task.setPostBody(body);
		task.setDownloadListener(listener);
		task.setResponseListener(this);
		task.start();
	}

	@Override
	public void setHttpResponseState(HttpTask task, int state) {
		mState = state;
	}

	@Override
	public void downloadEnd(HttpTask task, Object data) {
		// Without a listener the result is dropped.
		if (mListener == null)
			return;
		// Any non-zero state overrides the data. For example, data present with state 1 gives
		// onResult(null, 1), and null data with state 0 gives onResult(null, 0).
		if (data == null || mState != 0) {
			mListener.onResult(null, mState);
		} else {
			// Success always reports status 0, with the body decoded as UTF-8.
			mListener.onResult(new String(((ByteArrayOutputStream) data).toByteArray(),
					StandardCharsets.UTF_8), 0);
		}
	}
}
