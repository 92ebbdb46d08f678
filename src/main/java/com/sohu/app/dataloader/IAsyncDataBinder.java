/*
 * Callers implement this to receive fresh data, no data, or expired cached data.
 */
package com.sohu.app.dataloader;

/**
 * AsyncDataLoader 的结果回调
 */
public interface IAsyncDataBinder {
	void onDataReady(Object data);

	void onNoData();

	void onExpiredCacheDataReady(Object data);
}
