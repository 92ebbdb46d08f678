/*
 * Static helpers that pass messages to Android's Log, using either the fixed tag or a tag given by
 * the caller. Each call first reads the show-log setting again through isLogEnabled and stores it
 * in the shared enabled field, so a change to the properties value takes effect on the next call.
 * When logging is off nothing is written, and the tagged and verbose variants also drop null
 * messages. An Exception or Error thrown by Log is caught, and its stack trace is printed only if
 * logging is still on.
 */
package com.sohu.common.log;

import android.util.Log;

import com.sohu.app.appHelper.properties.PropertiesHelper;

public final class LogHelper {
	/**
	 * Tag used by info, debug, warn and error; the Tagged methods take their tag from the caller.
	 */
	private static String TAG = "SohuTV";

	/**
	 * Holds the last result of isLogEnabled; every public method overwrites it before reading it,
	 * so it never carries a value from one call to the next.
	 */
	private static boolean enabled = false;

	public static void info(String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false)
			return;
		try {
			Log.i(TAG, msg);
		} catch (Exception e) {
			// Logging is checked again before the stack trace is printed, so a failure is reported
			// only while the setting is on.
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void infoObject(String tagName, Object obj) {
		enabled = LogHelper.isLogEnabled();
		// A null object is skipped; any other object is logged through string concatenation, which
		// calls its toString.
		if (enabled == false || obj == null)
			return;
		try {
			Log.i(tagName, obj + "");
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void verbose(String tagName, String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false || msg == null)
			return;
		try {
			Log.v(tagName, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void logException(Throwable e) {
		enabled = LogHelper.isLogEnabled();
		// A throwable goes to the standard error stream through printStackTrace, not to Log.
		if (enabled && e != null) {
			e.printStackTrace();
		}
	}

	/**
	 * 取properties文件中的是否显示log语句的配置
	 * 
	 * @return true 显示log false 不显示log
	 */
	private static boolean isLogEnabled() {
		// Returns true only when the SHOW_LOG value is exactly "true". Null, blank, " true" and
		// "TRUE" all give false, because the blank check trims the value but the final comparison
		// does not.
		boolean isLogEnable = false;
		String bValue = PropertiesHelper.getValueA(
				"/assets/domaincontrol.properties", PropertiesHelper.SHOW_LOG);
		if (bValue != null && !"".equals(bValue.trim()))
			isLogEnable = true;
		if (isLogEnable == true) {
			if ("true".equals(bValue))
				return true;
		}
		return false;
	}

	public static void debug(String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false)
			return;
		try {
			Log.d(TAG, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void infoTagged(String tagName, String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false || msg == null)
			return;
		try {
			Log.i(tagName, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void warn(String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false)
			return;
		try {
			Log.w(TAG, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void debugTagged(String tagName, String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false || msg == null)
			return;
		try {
			Log.d(tagName, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void error(String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false)
			return;
		try {
			Log.e(TAG, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void warnTagged(String tagName, String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false || msg == null)
			return;
		try {
			Log.w(tagName, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}

	public static void errorTagged(String tagName, String msg) {
		enabled = LogHelper.isLogEnabled();
		if (enabled == false || msg == null)
			return;
		try {
			Log.e(tagName, msg);
		} catch (Exception e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		} catch (Error e) {
			enabled = LogHelper.isLogEnabled();
			if (enabled == false)
				return;
			e.printStackTrace();
		}
	}
}
