package com.sohu.common.play;

/**
 * Called repeatedly while the player buffers, with the buffering progress percentage.
 */
public interface OnBufferingListener {

	/**
	 * 当正在缓冲时回调该方法
	 * 
	 * @param player
	 *            播放器对象
	 * @param per
	 *            缓冲进度百分比
	 */
	void onBuffering(VideoPlayer player, int per);
	
}
