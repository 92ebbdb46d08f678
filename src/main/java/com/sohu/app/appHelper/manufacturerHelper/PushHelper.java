/*
 * Gives the initial push setting by testing this build's partner number against the
 * default_close_push list, using FeeHelper's shared comma-list test.
 */
package com.sohu.app.appHelper.manufacturerHelper;

import com.sohu.app.appHelper.properties.PropertiesHelper;
import com.sohu.app.constants.AppConstants;

public class PushHelper {

	/** Push starts on unless info.properties "default_close_push" lists this build's partner. */
	public static boolean getPushFlag() {
		return !FeeHelper.listContains(PropertiesHelper.TAG_DEFAULT_CLOSE_PUSH, AppConstants.getInstance().mPartnerNo);
	}
}
