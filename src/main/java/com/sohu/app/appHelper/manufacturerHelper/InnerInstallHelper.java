/*
 * Decides whether this build uses an inner-installed player library. It reads one configured
 * library path and requires both it and the partner number to be non-blank.
 */
package com.sohu.app.appHelper.manufacturerHelper;

import com.sohu.app.appHelper.properties.PropertiesHelper;

/**
 * Partner builds that install the player library in a system path name it in info.properties
 * "inner_install_lib_path".
 */
public class InnerInstallHelper {

	public static boolean isContainPartnerNo(String partnerNo) {
		String path = getInnerInstallLibPath(partnerNo);
		// Blank counts as absent: a path of "  " or an empty partner number gives false.
		return partnerNo != null && partnerNo.trim().length() > 0 && path != null && path.trim().length() > 0;
	}

	public static String getInnerInstallLibPath(String partnerNo) {
		// The path comes from a single properties key, so every partner number gets the same
		// value.
		return PropertiesHelper.getValueA(PropertiesHelper.PROPERTIES_PATH, PropertiesHelper.TAG_INNER_INSTALL_LIB_PATH);
	}
}
