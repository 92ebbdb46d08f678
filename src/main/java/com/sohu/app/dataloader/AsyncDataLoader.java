/*
 * Loads one HTTP resource in the background, using a per-region composite cache according to the
 * request's load mode and parsing the bytes into the requested data type. doInBackground chooses
 * between cache and network, writes fresh network bytes back to the cache and may publish stale
 * cached data first; onProgressUpdate and onPostExecute hand those results to the optional binder.
 * The url field is set in the background step and read by the callbacks only for logging.
 */
package com.sohu.app.dataloader;

import com.sohu.common.http.task.AsyncTask2;
import com.sohu.common.net.task.DataFetcher;
import com.sohu.common.log.LogHelper;
import com.sohu.common.cache.CompositeCacheAccess;
import com.sohu.common.cache.engine.CacheElement;

public class AsyncDataLoader extends AsyncTask2<AsyncDataLoaderParam, Object, Object> {
	private static final String TAG = AsyncDataLoader.class.getSimpleName();

	private CompositeCacheAccess compositeCacheAccess = null;
	private IAsyncDataBinder dataBinder = null;
	private String url;
	
	public AsyncDataLoader(String regionName) {
		this(regionName, null);
	}

	public AsyncDataLoader(String regionName, IAsyncDataBinder dataBinder) {
		super(regionName);
		// If the cache region cannot be opened the loader still works: compositeCacheAccess stays
		// null and every cache lookup below counts as a miss.
		try {
			this.compositeCacheAccess = CompositeCacheAccess.getInstance(regionName);
		} catch (Exception e) {
			LogHelper.errorTagged(TAG, e.toString());
		}

		this.dataBinder = dataBinder;
	}

	/**
	 * return null 表示没有数据(网络错误或缓存未命中)
	 */
	@Override
	protected Object doInBackground(AsyncDataLoaderParam...params) {
		// Only the first parameter is used; an unknown load mode matches no case, leaves result
		// null and so reaches the binder as onNoData.
		AsyncDataLoaderParam param = params[0];
		Object result = null;
		byte[] data = null;
		url = param.getRequest().getURI().toString();
		switch (param.getLoadMode()) {
		// 默认模式(先试从缓存中读取，若失败则从网络获取)
		case AsyncDataLoaderParam.DEFAULT_MODE:
			CacheElement ce = compositeCacheAccess == null ? null : compositeCacheAccess.getCacheElement(param.getRequest().getURI().toString());
			if (ce != null && ce.getVal() != null) {
				// An expired entry is parsed and published first so the binder can show stale data
				// at once, then refreshed from the network; if that fetch fails the final result
				// is null, so the binder gets onNoData after already receiving the stale value.
				if (ce.isExpired()) {
					result = DataParser.parseData(param.getDataType(), (byte[]) ce.getVal());

					publishProgress(result);
					
					data = DataFetcher.fetch(param.getRequest(), param.getCheckMode());
					if (data != null) {
						try {
							compositeCacheAccess.put(param.getRequest().getURI().toString(), data);
						} catch (Exception e) {
							LogHelper.errorTagged(TAG, e.toString());
						}
						result = DataParser.parseData(param.getDataType(), data);
					} else {
						result = null;
					}
				} else {
					result = DataParser.parseData(param.getDataType(), (byte[]) ce.getVal());
				}

			} else {
				data = DataFetcher.fetch(param.getRequest(), param.getCheckMode());
				if (data != null) {
					// A failing cache write is ignored so the fetched data is still parsed and
					// returned.
					try {
						compositeCacheAccess.put(param.getRequest().getURI().toString(), data);
					} catch (Exception e) {
					}
					result = DataParser.parseData(param.getDataType(), data);
				}
			}
			break;
		// 只从缓存获取数据
		case AsyncDataLoaderParam.ONLY_FROM_CACHE_MODE:
			ce = compositeCacheAccess == null ? null : compositeCacheAccess.getCacheElement(param.getRequest().getURI().toString());
			if (ce != null && ce.getVal() != null) {
				result = DataParser.parseData(param.getDataType(), (byte[]) ce.getVal());
			}
			break;
		// 只从网络上获取数据
		case AsyncDataLoaderParam.ONLY_FROM_HTTP_MODE:
			data = DataFetcher.fetch(param.getRequest(), param.getCheckMode());
			if (data != null) {
				try {
					compositeCacheAccess.put(param.getRequest().getURI().toString(), data);
				} catch (Exception e) {
					LogHelper.errorTagged(TAG, e.toString());
				}
				result = DataParser.parseData(param.getDataType(), data);
			}
			break;
		}
		return result;
	}

	public void execute(AsyncDataLoaderParam param) {
		execute(new AsyncDataLoaderParam[]{param});
	}
	
	public IAsyncDataBinder getDataBinder() {
		return dataBinder;
	}

	@Override
	protected void onCancelled() {
		LogHelper.warnTagged(TAG, "onCancelled");
	}

	/**
	 * result : one of two the data or null.
	 */
	@Override
	protected void onPostExecute(Object result) {
		if (dataBinder != null) {
			if (result != null) {
				LogHelper.warnTagged(TAG, url + "onDataReady");
				dataBinder.onDataReady(result);
			} else {
				LogHelper.warnTagged(TAG, url + "onNoData");
				dataBinder.onNoData();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		if (dataBinder != null && values != null && values.length > 0) {
			LogHelper.warnTagged(TAG, url + "onExpiredCacheDataReady");
			dataBinder.onExpiredCacheDataReady(values[0]);
		}
	}
}
