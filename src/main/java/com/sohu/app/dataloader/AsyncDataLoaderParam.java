/*
 * Carries what one AsyncDataLoader run needs: the HTTP request, the load mode that picks between
 * cache and network, the check mode handed to DataFetcher.fetch and the class handed to
 * DataParser.parseData.
 */
package com.sohu.app.dataloader;

import org.apache.http.client.methods.HttpUriRequest;

public class AsyncDataLoaderParam {
	/**
	 * 默认模式(先试从缓存中读取，若失败则从网络获取)
	 */
	public final static int DEFAULT_MODE = 0;

	/**
	 * 只从缓存获取数据
	 */
	public final static int ONLY_FROM_CACHE_MODE = 1;

	/**
	 * 只从网络上获取数据
	 */
	public final static int ONLY_FROM_HTTP_MODE = 2;

	public final static int NO_CHECK_MODE = 0;
	public final static int OPEN_API_CHECK_MODE = 1;

	private HttpUriRequest request;
	private int loadMode;
	private int checkMode;
	private Class dataType;

	/**
	 * A new instance tries the cache first and uses no check; request and data type stay null
	 * until set, and a null request makes AsyncDataProvider skip the load.
	 */
	public AsyncDataLoaderParam() {
		loadMode = DEFAULT_MODE;
		checkMode = NO_CHECK_MODE;
	}

	public int getCheckMode() {
		return checkMode;
	}

	public Class getDataType() {
		return dataType;
	}

	public int getLoadMode() {
		return loadMode;
	}

	public HttpUriRequest getRequest() {
		return request;
	}

	public void setCheckMode(int checkMode) {
		this.checkMode = checkMode;
	}

	public void setDataType(Class dataType) {
		this.dataType = dataType;
	}

	public void setLoadMode(int loadMode) {
		this.loadMode = loadMode;
	}

	public void setRequest(HttpUriRequest request) {
		this.request = request;
	}
}
