/*
 * A lazily created singleton holding the build's identity. The partner number is read once from
 * the properties file when the instance is built, and the platform, product and client type are
 * fixed values. getInstance is synchronized so that concurrent first calls still build one
 * instance.
 */
package com.sohu.app.constants;

import com.sohu.app.appHelper.properties.PropertiesHelper;

/**
 * The build's partner and platform, sent with statistics and used for partner-specific screens.
 */
public class AppConstants {

	private static AppConstants mInstance;

	/** Partner number from info.properties ("partnerNo"); empty when not set. */
	public String mPartnerNo;
	/** Platform code, as StatisticsUtil.getDevicesType reads it: this is the TV client. */
	public String mPlatform = String.valueOf(UIConstants.PLAT_TV);
	/** Product id sent as poid/pro (guess: one product). */
	public String mPoid = "1";
	/** Client type (guess: the same code as the platform). */
	public String mClientType = mPlatform;

	/**
	 * Field initializers run in declaration order before this body, so mPlatform is set before
	 * mClientType copies it, and mPartnerNo is null until the line below.
	 */
	private AppConstants() {
		String partnerNo = PropertiesHelper.getValueA(PropertiesHelper.PROPERTIES_PATH, PropertiesHelper.PARTNERNO);
		// A missing key becomes "" and surrounding spaces are dropped, so callers can compare the
		// value without null checks.
		mPartnerNo = partnerNo == null ? "" : partnerNo.trim();
	}

	public static synchronized AppConstants getInstance() {
		if (mInstance == null) {
			mInstance = new AppConstants();
		}
		return mInstance;
	}
}
