/*
 * Parses timestamp text without throwing.
 */
package com.sohu.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/** Parses "yyyy-MM-dd HH:mm:ss"; null for null or other text. */
	public static Date parseDate(String text) {
		try {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe;
			// trimming lets surrounding spaces through.
			return text == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
