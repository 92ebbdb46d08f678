/*
 * Callback given the player and its current buffering percentage.
 */
package com.sohu.common.play;

/**
 * 缓冲进度更新事件
 */
public interface OnBufferingUpdateListener {

	void onBufferingUpdate(VideoPlayer player, int percent);

}
