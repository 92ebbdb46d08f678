/*
 * Declares the player calls the app uses, so playback code works the same over the platform player
 * and the custom one. Note that seekTo takes milliseconds while prepare takes a start position in
 * seconds.
 */
package com.sohu.common.play;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 播放器接口：系统播放器 {@link SystemVideoPlayer} 与自定义播放器
 * {@link com.sohu.common.play.media.MediaPlayerProxy}
 */
public interface VideoPlayer {

	/**
	 * 取一帧解码后的画面数据
	 */
	int feedData(byte[] buffer);

	void start();

	void pause();

	void release();

	void reset();

	void seekTo(int msec);

	/**
	 * A level from 0 to 100; SystemVideoPlayer divides it by 100 to get its gain.
	 */
	void setVolume(int volume);

	void setAudioStreamType();

	int getCurrentPosition();

	int getDuration();

	int getVideoWidth();

	int getVideoHeight();

	boolean isPlaying();

	/**
	 * On SystemVideoPlayer this must come before prepare, as MediaPlayer requires.
	 */
	void setDataSource(String path) throws IOException;

	void setDisplay(SurfaceHolder sh);

	void enableScreenOnWhilePlaying();

	/**
	 * 开始异步准备
	 * @param sec 起播位置（秒）
	 */
	void prepare(int sec);

	void setOnCompletionListener(OnCompletionListener l);

	void setOnPreparedListener(OnPreparedListener l);

	void setOnErrorListener(OnErrorListener l);

	void setOnBufferingUpdateListener(OnBufferingUpdateListener l);

	void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

	void setOnSeekCompleteListener(OnSeekCompleteListener l);

	void setOnSohuBufferingListener(OnBufferingListener l);

	void setOnSohuBufferingOKListener(OnBufferingOkListener l);

	void setOnRenderFrameListener(OnRenderFrameListener l);

	void setOnVideoDecodeReadyListener(OnVideoDecodeReadyListener l);

}
