/*
 * Callback carrying only the player whose video dimensions changed.
 */
package com.sohu.common.play;

/**
 * 视频尺寸变化事件；新尺寸从播放器读取
 */
public interface OnVideoSizeChangedListener {

	void onVideoSizeChanged(VideoPlayer player);

}
