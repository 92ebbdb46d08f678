/*
 * Playback commands and queries that a media controller issues against a video view.
 */
package com.sohu.common.play;

/**
 * 播放控制接口，由播放窗口实现，供控制器调用
 */
public interface MediaPlayerControl {

	void start();

	void pause();

	int getDuration();

	int getCurrentPosition();

	void seekTo(int pos);

	boolean isPlaying();

	int getBufferPercentage();

}
