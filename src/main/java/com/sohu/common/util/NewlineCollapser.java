/*
 * Collapses each run of consecutive '\n' characters into a single one.
 */
package com.sohu.common.util;

/**
 * 
 * @描述：化简字符串
 * 
 */
public final class NewlineCollapser {
	/**
	 * 将2个以及2个以上的回车替换为一个回车
	 * 
	 * @param input
	 * @return
	 */
	public static String collapseNewlines(String input) {
		if (input != null) {
			StringBuffer output = new StringBuffer();
			// True while the previous character was '\n'. Example: "a\n\n\nb" becomes "a\nb"; '\r'
			// is copied like any other character.
			boolean newLineceded = false;
			for (int i = 0; i < input.length(); i++) {
				if (input.charAt(i) != '\n') {
					output.append(input.charAt(i));
					newLineceded = false;
				} else if (!newLineceded) {
					newLineceded = true;
					output.append(input.charAt(i));
				}
			}
			if (output.length() > 0) {
				input = output.toString();
			}
		}
		return input;
	}
}
