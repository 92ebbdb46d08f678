/*
 * Static entry point for background loads: every getData overload builds or forwards an
 * AsyncDataLoaderParam into the three-argument form, which creates a fresh AsyncDataLoader per
 * call, registers it with the shared guard when a binder is given, and starts it.
 */
package com.sohu.app.dataloader;

import com.sohu.common.log.LogHelper;

import org.apache.http.client.methods.HttpGet;

public class AsyncDataProvider {
	final static String TAG = AsyncDataProvider.class.getSimpleName();

	public final static String DEFAULT_DATA_LOADER_TAG = "default";

	public final static String IMAGE_LOADER_TAG = "image";

	private static AsyncDataLoaderGuard guarder = new AsyncDataLoaderGuard();

	static {
		guarder.setDaemon(true);
		guarder.start();
	}

	public static void getData(AsyncDataLoaderParam param, IAsyncDataBinder dataBinder) {
		getData(null, param, dataBinder);
	}
	
	/**
	 * 按默认模式获取数据(先试从缓存中读取，若失败则从网络获取)
	 */
	public static void getData(String url) {
		// With no binder the result goes nowhere; a network fetch still writes its bytes to the
		// cache.
		AsyncDataLoaderParam param = new AsyncDataLoaderParam();
		param.setRequest(new HttpGet(url));
		param.setLoadMode(AsyncDataLoaderParam.DEFAULT_MODE);
		getData(param, null);
	}
	
	public static void getData(String url, int loadMode){
		AsyncDataLoaderParam param = new AsyncDataLoaderParam();
		param.setRequest(new HttpGet(url));
		param.setLoadMode(loadMode);
		getData(param, null);
	}

	public static void getData(String url, int loadMode, Class adv_E, IAsyncDataBinder dataBinder) {
		getData(null, url, loadMode, adv_E, dataBinder);
	}

	public static void getData(String regionName, AsyncDataLoaderParam param, IAsyncDataBinder dataBinder) {
		if (param == null || param.getRequest() == null)
			return;
		// A null or empty region falls back to the default region, which also names the cache
		// region the loader opens.
		if (regionName == null || regionName.equals("")) {
			regionName = DEFAULT_DATA_LOADER_TAG;
		}
		
		AsyncDataLoader loader = new AsyncDataLoader(regionName, dataBinder);
		if (dataBinder != null)
			guarder.addAsyncDataLoader(loader);
		loader.execute(param);
	}

	public static void getData(String url, Class adv_E, IAsyncDataBinder dataBinder) {
		getData(null, url, AsyncDataLoaderParam.DEFAULT_MODE, adv_E, dataBinder);
	}
	
	public static void getData(String regionName, String url, int loadMode, Class adv_E, IAsyncDataBinder dataBinder){
		AsyncDataLoaderParam param = new AsyncDataLoaderParam();
		// Any exception thrown here, such as HttpGet rejecting a malformed url, is caught and
		// logged with the url, so the load is dropped without any callback.
		try {
			param.setRequest(new HttpGet(url));
			param.setLoadMode(loadMode);
			param.setDataType(adv_E);
			getData(regionName, param, dataBinder);
		} catch (Exception e) {
			LogHelper.warnTagged(TAG, url);
		}
	}
}
