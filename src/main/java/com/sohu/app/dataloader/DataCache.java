/*
 * Two-level cache of DataItem values keyed by url: an in-memory LruCache in front of a
 * DiskLruCache, each created only when its size is positive, so either level may be absent and
 * every method checks for null.
 */
package com.sohu.app.dataloader;

import android.support.v4.util.LruCache;

import com.sohu.common.log.LogHelper;

import java.io.File;

public class DataCache {
	private static final String TAG = "DataCache";

	private LruCache<String, DataItem> mMemoryCache;
	private DiskLruCache mDiskCache;

	public DataCache(String uniqueName, int memoryCacheSize, int diskCacheSize) {

		if (diskCacheSize > 0) {
			mDiskCache = DiskLruCache.openCache(uniqueName, diskCacheSize);
		}

		if (memoryCacheSize > 0) {
			mMemoryCache = new LruCache<String, DataItem>(memoryCacheSize) {
			};
		}
	}

	/**
	 * Existing entries are not overwritten: each level stores the item only when it lacks the url,
	 * so adding a new item under an already cached url keeps the old one at that level.
	 */
	public void addDataToCache(String url, DataItem data) {
		if (url == null || data == null)
			return;
		if (mMemoryCache != null) {
			if (mMemoryCache.get(url) == null) {
				mMemoryCache.put(url, data);
			}
		}
		if (mDiskCache != null) {
			if (!mDiskCache.containsKey(url)) {
				mDiskCache.put(url, data);
			}
		}
	}

	public void clearCaches() {
		if (mDiskCache != null) {
			mDiskCache.clearCache();
		}
		if (mMemoryCache != null) {
			mMemoryCache.evictAll();
		}
	}

	public File getCacheDir() {
		return mDiskCache != null ? mDiskCache.getCacheDir() : null;
	}

	public DataItem getDataFromDiskCache(String url) {
		return (mDiskCache != null) ? mDiskCache.get(url) : null;
	}

	public DataItem getDataFromMemCache(String url) {
		if (url == null) {
			return null;
		}

		DataItem data = null;
		if (mMemoryCache != null) {
			data = mMemoryCache.get(url);
			if (data != null) {
				LogHelper.warnTagged(TAG, "Memory cache hit");
			}
		}

		return data;
	}
}
