/*
 * Wraps one installed-package check against PLUGIN_PACKAGE and, when the package is missing, tells
 * the user on the given context.
 */
package com.sohu.sohutvapp.plugin;

import android.content.Context;
import android.widget.Toast;

import com.sohu.sohutvapp.AppUtils;
import com.sohu.tvpay1602.R;

/**
 * Finds the payment vendor's secure-pay plugin, an app of its own that the payment needs.
 */
public final class MobileSecurePayHelper {

	/** Package of the secure-pay plugin app. */
	public static final String PLUGIN_PACKAGE = "com.example.securepay";

	private final Context mContext;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	/**
	 * Whether the plugin is installed; when it is not, the user is told to install it.
	 */
	public boolean detectMobile_sp() {
		// This is only a check: nothing here opens a store or installs anything, and the caller
		// acts on the return value.
		boolean installed = AppUtils.isPackageInstalled(mContext, PLUGIN_PACKAGE);
		if (!installed) {
			// Toast needs a thread with a Looper, so this method is meant to be called from the
			// main thread.
			Toast.makeText(mContext, R.string.orderconfirm_plugin_missing, Toast.LENGTH_LONG).show();
		}
		return installed;
	}
}
