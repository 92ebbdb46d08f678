/*
 * Holds one result category. mChannelId is an int while mCid is a String, and all four fields are
 * only written here.
 */
package com.sohu.app.entity;

/**
 * One category of a search answer with its result count.
 */
public class SearchResultObj {
	private int mChannelId;
	private String mCid;
	private String mResultName;
	private int mResultsize;

	public void setmChannelId(int mChannelId) {
		this.mChannelId = mChannelId;
	}

	public void setmCid(String mCid) {
		this.mCid = mCid;
	}

	public void setmResultName(String mResultName) {
		this.mResultName = mResultName;
	}

	public void setmResultsize(int mResultsize) {
		this.mResultsize = mResultsize;
	}
}
