/*
 * Callback given the player whose seek has finished.
 */
package com.sohu.common.play;

/**
 * 播放位置跳转完成事件
 */
public interface OnSeekCompleteListener {

	void onSeekComplete(VideoPlayer player);

}
