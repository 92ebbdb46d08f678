/*
 * Checks the seconds-to-text formatting: each field is padded to two digits, hours grow past two
 * digits instead of wrapping, and null gives null.
 */
package com.sohu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DurationFormatterTest {

	@Test
	public void progressTimeTextPadsEachFieldAndKeepsLongHours() {
		assertEquals("00:00:00", DurationFormatter.formatDuration(0L));
		// 3725 s = 3600 + 120 + 5, that is 1 h 2 min 5 s.
		assertEquals("01:02:05", DurationFormatter.formatDuration(3725L));
		// 360059 s = 100 × 3600 + 59, so the hours field shows three digits.
		assertEquals("100:00:59", DurationFormatter.formatDuration(360059L));
		assertNull(DurationFormatter.formatDuration(null));
	}
}
