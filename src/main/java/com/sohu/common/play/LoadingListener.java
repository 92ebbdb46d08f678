package com.sohu.common.play;

/**
 * 设置播放加载进度的回调
 *
 */
public interface LoadingListener {

	/**
	 * 开始加载回调
	 */
	void onLoadingStart();
	
	/**
	 * 结束加载回调
	 */
	void onLoadingEnd();
	
}
