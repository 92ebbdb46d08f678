/*
 * Routes every password through MD5.MD5Encode, so all callers produce the same digest text.
 */
package com.sohu.common.util;

import com.sohu.sohutvapp.plugin.MD5;

/**
 * The password is sent to the login server as its MD5 (guess: the server keeps digests only).
 */
public class PasswordEncoder {

	public static String encode(String password) {
		return MD5.MD5Encode(password);
	}
}
