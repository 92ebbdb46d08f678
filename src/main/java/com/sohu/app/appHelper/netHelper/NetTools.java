/*
 * Reads system services for connectivity and device identifiers. checkNetState collapses the
 * active network into one of three integer codes. getNetType turns that code into text, and
 * getNetName accepts exactly that text back, so the two chain as getNetName(ctx, getNetType(ctx)).
 * The identifier lookups return null rather than throw when the service, its info or the
 * permission is unavailable.
 */
package com.sohu.app.appHelper.netHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Network and device ids. Network states: 0 none, 1 Wi-Fi, 2 mobile.
 */
public class NetTools {

	/**
	 * getNetType and getNetName compare against the decimal text of these codes, so changing a
	 * value changes both methods.
	 */
	public static final int NET_NONE = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_MOBILE = 2;

	public static int checkNetState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network, or one that exists but is not connected, counts as none.
		if (info == null || !info.isConnected()) {
			return NET_NONE;
		}
		// Every connected type other than Wi-Fi reports as mobile, not only cellular types.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
	}

	/** The network state as text ("0", "1" or "2"). */
	public static String getNetType(Context context) {
		return String.valueOf(checkNetState(context));
	}

	/** "wifi" for Wi-Fi, the mobile network's subtype name (e.g. "LTE") for mobile, else "". */
	public static String getNetName(Context context, String netType) {
		// The comparison uses the text form, so "1" matches here but "wifi" or "Wifi" does not.
		if (String.valueOf(NET_WIFI).equals(netType)) {
			return "wifi";
		}
		if (String.valueOf(NET_MOBILE).equals(netType)) {
			// The active network is read again here, so it can differ from the one that produced
			// netType.
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			return info == null || info.getSubtypeName() == null ? "" : info.getSubtypeName();
		}
		return "";
	}

	/** The phone's device id, or null when the system does not give it. */
	public static String getDeviceId(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// getDeviceId throws SecurityException when the phone-state permission is missing;
			// that case maps to null.
			return null;
		}
	}

	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A null WifiManager or null connection info yields null instead of a MAC address.
		return wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
	}
}
