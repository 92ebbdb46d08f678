/*
 * Holds the retcode and phone type as Strings and returns them exactly as stored; both are null
 * until set.
 */
package com.sohu.app.entity;

/**
 * Answer of the VIP check: retcode and the phone type.
 */
public class VipInfo {
	private String mRetCode;
	private String mMobileType;

	public String getmRetCode() {
		return mRetCode;
	}

	public void setmRetCode(String mRetCode) {
		this.mRetCode = mRetCode;
	}

	public String getmMobileType() {
		return mMobileType;
	}

	public void setmMobileType(String mMobileType) {
		this.mMobileType = mMobileType;
	}
}
