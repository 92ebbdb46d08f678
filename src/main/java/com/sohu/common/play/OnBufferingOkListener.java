package com.sohu.common.play;

/**
 * 缓冲完毕事件
 *
 */
public interface OnBufferingOkListener {

	/**
	 * 当缓冲完毕时回调该方法
	 * 
	 * @param player 播放器对象
	 */
	void onBufferingOk(VideoPlayer player);
	
}
