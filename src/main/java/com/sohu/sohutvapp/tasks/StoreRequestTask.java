/*
 * Base of the store requests. A subclass fixes the message code and supplies parse, and the caller
 * passes the query string to execute. doInBackground builds url?query, reads the body only on HTTP
 * 200, turns it into a JSONObject and calls parse on the background thread. onPostExecute then
 * sends parse's result on the main thread as message mWhat, with the result as obj. As AsyncTask
 * requires, each instance can be executed only once.
 */
package com.sohu.sohutvapp.tasks;

import android.os.AsyncTask;
import android.os.Handler;

import com.sohu.common.log.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Sends one GET (url?query) to the store server off the main thread and hands the parsed answer
 * to the handler as message what. A failed request or an unreadable answer is parsed as null.
 */
abstract class StoreRequestTask extends AsyncTask<String, Void, Object> {

	private final Handler mHandler;
	private final String mUrl;
	private final int mWhat;

	StoreRequestTask(Handler handler, String url, int what) {
		mHandler = handler;
		mUrl = url;
		mWhat = what;
	}

	/**
	 * json is null when the request failed.
	 */
	abstract Object parse(JSONObject json);

	@Override
	protected Object doInBackground(String... params) {
		// Stays null after a non-200 status, a network error or a body that is not a JSON object,
		// so every failure reaches parse the same way.
		JSONObject json = null;
		try {
			// The query is appended as given, so it must already be URL-encoded; only params[0] is
			// used.
			HttpURLConnection conn = (HttpURLConnection) new URL(mUrl + "?" + params[0]).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try {
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					json = new JSONObject(out.toString("UTF-8"));
				}
			} finally {
				// Disconnects whether reading succeeded or threw.
				conn.disconnect();
			}
		} catch (Exception e) {
			LogHelper.logException(e);
		}
		// parse is called outside the try, so an exception thrown in parse is not caught here.
		return parse(json);
	}

	@Override
	protected void onPostExecute(Object result) {
		mHandler.sendMessage(mHandler.obtainMessage(mWhat, result));
	}
}
