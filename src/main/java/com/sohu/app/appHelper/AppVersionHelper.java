/*
 * Looks up this app's own package through PackageManager and returns its manifest version name. A
 * missing package or a null name both become an empty string.
 */
package com.sohu.app.appHelper;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionHelper {

	/** The manifest's versionName, or "" when it cannot be read. */
	public static String getAppVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
