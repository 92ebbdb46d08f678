/*
 * Runs the whole payment on a background thread in two requests. First it POSTs the form to mUrl;
 * then, only if the gateway took the form and reports it paid, it sends a GET to the permission
 * check, signed for the passport, pid and vid. Intermediate states go through publishProgress and
 * reach the handler on the main thread as empty messages. The final Message built in
 * doInBackground is sent from onPostExecute, so the handler sees the progress codes before the
 * final one. When the task is cancelled, AsyncTask calls onCancelled in place of onPostExecute, so
 * 8010 replaces the final message.
 */
package com.sohu.sohutvapp.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

/**
 * Pays an order: posts the payment form (AppUtils.buildPaymentParams) to the payment gateway, which
 * answers "k=v&k=v" with result ("0" when it took the form), status ("paid" or not) and memo. A
 * paid order counts only once the store grants the passport the permission for the album and
 * video. Results go to the handler as OrderConfirmHandler reads them: 8012 paying, 8006
 * re-checking, 8011 gateway not reached, 8007 then 8008 form refused (the form is built again on
 * the next attempt), 8008 not paid (obj is the gateway's memo), 8009 paid but not granted, 8010
 * cancelled, 8014 paid and granted.
 */
public final class AlipayTask extends AsyncTask<List<NameValuePair>, Integer, Message> {

	/**
	 * These fixed values, with the passport, pid and vid, go to AppUtils.buildSignedParams to
	 * build the signed permission query.
	 */
	private static final String URL_PERMISSION = "http://store.example/web/permission/check.do";
	private static final String CHANNEL = "371";
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";

	private final Handler mHandler;
	private final String mUrl;
	private final String mPassport;
	private final String mPid;
	private final long mVid;

	public AlipayTask(Activity activity, Handler handler, String url, String passport, String pid, long vid) {
		mHandler = handler;
		mUrl = url;
		mPassport = passport;
		mPid = pid;
		mVid = vid;
	}

	@Override
	protected Message doInBackground(List<NameValuePair>... params) {
		JSONObject answer;
		try {
			HttpURLConnection conn = open(mUrl);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// URLEncodedUtils percent-encodes each name and value and joins them with = and &,
			// which matches the declared form content type.
			out.write(URLEncodedUtils.format(params[0], "UTF-8").getBytes("UTF-8"));
			out.close();
			// The gateway answers in k=v&k=v form, so stringToJson splits the answer on & into a
			// JSONObject. Any I/O error, including the non-200 status that read throws, ends the
			// task with 8011.
			answer = AppUtils.stringToJson(read(conn), "&");
		} catch (IOException e) {
			LogHelper.logException(e);
			return mHandler.obtainMessage(8011);
		}
		// optString gives "" for a missing key, so an answer without result counts as refused.
		// Progress 8007 arrives before the final 8008, which lets the handler tell a refused form
		// from an unpaid order.
		if (!"0".equals(answer.optString("result"))) {
			publishProgress(8007);
			return mHandler.obtainMessage(8008, answer.optString("memo"));
		}
		publishProgress(8012);
		// At this point the gateway took the form. A status other than "paid" ends with 8008
		// without the 8007 progress.
		if (!"paid".equals(answer.optString("status"))) {
			return mHandler.obtainMessage(8008, answer.optString("memo"));
		}
		publishProgress(8006);
		// Only state "1" in the store's answer yields 8014. Any failure here ends in 8009: a
		// non-200 status, unreadable JSON or any other state. So a paid order is never reported as
		// granted without the store's confirmation.
		try {
			JSONObject permission = new JSONObject(read(open(URL_PERMISSION + "?"
					+ AppUtils.buildSignedParams(mPassport, mPid, mVid, CHANNEL, SIGN_KEY))));
			if ("1".equals(permission.optString("state"))) {
				return mHandler.obtainMessage(8014);
			}
		} catch (Exception e) {
			LogHelper.logException(e);
		}
		return mHandler.obtainMessage(8009);
	}

	/**
	 * Both requests use this: a 15 s limit on connecting and 15 s on each read that stalls.
	 */
	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		return conn;
	}

	/**
	 * Reads the whole body as UTF-8 and always disconnects, even when the status check throws. Any
	 * status but 200 becomes an IOException, so callers handle it the same way as a network error.
	 */
	private static String read(HttpURLConnection conn) throws IOException {
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream; the loop stops on any value below 1.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Runs on the main thread and sends only the code, with no payload.
		mHandler.sendEmptyMessage(values[0]);
	}

	@Override
	protected void onPostExecute(Message result) {
		// Every path of doInBackground returns a Message obtained from mHandler, so result is not
		// null here.
		mHandler.sendMessage(result);
	}

	@Override
	protected void onCancelled() {
		mHandler.sendEmptyMessage(8010);
	}
}
