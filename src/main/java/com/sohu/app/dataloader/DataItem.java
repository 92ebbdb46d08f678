/*
 * Immutable pair of a byte array and its creation time in milliseconds; the array is kept by
 * reference, not copied.
 */
package com.sohu.app.dataloader;

/**
 * 缓存或下载得到的数据及其创建时间（毫秒）。
 */
public class DataItem {
	private final byte[] mData;
	private final long mCreationTime;

	public DataItem(byte[] data, long creationTime) {
		mData = data;
		mCreationTime = creationTime;
	}

	public byte[] getData() {
		return mData;
	}

	public long getCreationTime() {
		return mCreationTime;
	}
}
