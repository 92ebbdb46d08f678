/*
 * Tests whether a partner number appears in a comma-separated properties list; listContains is
 * shared with PushHelper for other keys in the same format. Also turns a raw expiry value and a
 * passport into short display text.
 */
package com.sohu.app.appHelper.manufacturerHelper;

import com.sohu.app.appHelper.properties.PropertiesHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Partners whose users get a monthly VIP service with the device. info.properties "fee" lists
 * their partner numbers, comma separated.
 */
public class FeeHelper {

	/** SohuUser feeStatus values. */
	public static final String VIP_FOR_LENOVO = "1";
	public static final String NOT_VIP_FOR_LENOVO = "0";

	public static boolean isContainsPartnerNo(String partnerNo) {
		return listContains(PropertiesHelper.TAG_FEE, partnerNo);
	}

	/** A millisecond time becomes "yyyy-MM-dd"; any other text is shown as it is. */
	public static String getExpireTime(String expire) {
		try {
			// Example: " 1000 " is trimmed, parsed as milliseconds since the epoch, and formatted
			// in the device's default time zone. Non-numeric text such as "never" makes parseLong
			// fail and is returned as is.
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(expire.trim())));
		} catch (NumberFormatException e) {
			return expire;
		}
	}

	/** The passport without its "@domain" part. */
	public static String getUserName(String passport) {
		int at = passport == null ? -1 : passport.indexOf('@');
		return at < 0 ? passport : passport.substring(0, at);
	}

	/**
	 * Package-private so that PushHelper can run the same membership test against its own key.
	 */
	static boolean listContains(String key, String partnerNo) {
		String list = PropertiesHelper.getValueA(PropertiesHelper.PROPERTIES_PATH, key);
		// The split allows spaces around commas, so the list "12, 34 ,56" matches partner " 34". A
		// missing key or a null partner gives false.
		return list != null && partnerNo != null && Arrays.asList(list.split("\\s*,\\s*")).contains(partnerNo.trim());
	}
}
