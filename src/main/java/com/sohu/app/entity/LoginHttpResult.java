/*
 * Holds the login answer for the caller: status text, user, and a second status with passport and
 * end time. Every value is stored exactly as given, and nothing checks that a user is present when
 * the status reports success.
 */
package com.sohu.app.entity;

/**
 * Answer of the login request: the raw status text and, on success, the user.
 * The Lenovo variant carries its own status, the passport and the end time instead.
 */
public class LoginHttpResult {
	private String loginStatus;
	private SohuUser user;
	/**
	 * Set independently of loginStatus, so either one may be null while the other is filled.
	 */
	private String mLenovoS880Status;
	private String mPassport;
	private String mEndTime;

	public String getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	public SohuUser getUser() {
		return user;
	}

	public void setUser(SohuUser user) {
		this.user = user;
	}

	public String getmLenovoS880Status() {
		return mLenovoS880Status;
	}

	public void setmLenovoS880Status(String mLenovoS880Status) {
		this.mLenovoS880Status = mLenovoS880Status;
	}

	public String getmPassport() {
		return mPassport;
	}

	public void setmPassport(String mPassport) {
		this.mPassport = mPassport;
	}

	public String getmEndTime() {
		return mEndTime;
	}

	public void setmEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}
}
