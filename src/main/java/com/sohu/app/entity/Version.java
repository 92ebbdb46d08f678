/*
 * Public fields of the upgrade answer; the numeric ones stay 0 until filled.
 */
package com.sohu.app.entity;

/**
 * Answer of the upgrade check.
 */
public class Version {
	public int mUpdateFlag;
	public String mUpdateTip;
	public String mVersionNum;
	public String mDownloadUrl;
	public int mOnFlag;
	public String mUID;
	public int mNativeIp;
}
