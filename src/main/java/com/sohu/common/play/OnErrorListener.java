package com.sohu.common.play;

/**
 * 播放错误事件
 */
public interface OnErrorListener {

	/**
	 * @return 是否已处理该错误
	 */
	boolean onError(VideoPlayer player, int what, int extra);

}
