/*
 * Describes one channel: its id, an older id, a display name, an API address and an ordered list
 * of sort options, with fixed ids for a few special channels. Sorts are appended through addSort
 * and read back through getSortList.
 */
package com.sohu.app.openapi.entity;

import java.util.ArrayList;

public class Channel {
	public static final int CHANNEL_ID_HOMEPAGE = 0;//个人中心，首页
	public static final int CHANNEL_ID_LIVE = 9002;//直播
	public static final int CHANNEL_ID_UGC = 9001;//UGC
	public static final int CHANNEL_ID_NEWS = 122;//新闻栏目
	
	private String mApiUrl;
	private int mChannelId;
	private int mOldChannelId;
	private String mDisplayName;
	private ArrayList<Sort> mSortList = new ArrayList<Sort>();
	
	/**
	 * Appends in call order with no duplicate or null check; the list starts empty and is never
	 * replaced, so getSortList never returns null.
	 */
	public void addSort(Sort sort){
		mSortList.add(sort);
	}
	public String getApiUrl() {
		return mApiUrl;
	}
	public int getChannelId() {
		return mChannelId;
	}
	public String getDisplayName() {
		return mDisplayName;
	}
	public int getOldChannelId() {
		return mOldChannelId;
	}
	/**
	 * Returns the live list, so changes made by the caller alter this channel.
	 */
	public ArrayList<Sort> getSortList() {
		return mSortList;
	}
	public void setApiUrl(String mApiUrl) {
		this.mApiUrl = mApiUrl;
	}
	public void setChannelId(int mChannelId) {
		this.mChannelId = mChannelId;
	}
	public void setDisplayName(String mDisplayName) {
		this.mDisplayName = mDisplayName;
	}
	public void setOldChannelId(int mOldChannelId) {
		this.mOldChannelId = mOldChannelId;
	}

	public static class Sort {
		public int mSortId;
		public String mDisplayName;
	}

}
