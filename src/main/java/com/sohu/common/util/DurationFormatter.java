/*
 * Turns a count of seconds into a zero-padded hours:minutes:seconds string.
 */
package com.sohu.common.util;

/*
 * 时长工具类
 */

public final class DurationFormatter {
	/**
	 * 将以秒为单位的总长度，转换成时:分:秒
	 * 
	 * @param duration
	 * @return
	 */
	public static String formatDuration(Long duration) {
		String result = null;
		try {
			// A null duration throws here and is caught, so the method returns null. Example: 3725
			// gives hour 1, minute (3725-3600)/60 = 2, second 5, so the result is "01:02:05";
			// hours of 100 or more keep all their digits.
			int duration2 = (int) duration.longValue();
			int hour = (int) duration2 / 3600;
			int minute = (int) (duration2 - hour * 3600) / 60;
			int second = (int) (duration2 % 60);
			String hour2 = String.valueOf(hour);
			hour2 = hour < 10 ? "0" + hour2 : hour2;
			String minute2 = String.valueOf(minute);
			minute2 = minute < 10 ? "0" + minute2 : minute2;
			String second2 = String.valueOf(second);
			second2 = second < 10 ? "0" + second2 : second2;
			result = hour2 + ":" + minute2 + ":" + second2;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return result;
	}
}
