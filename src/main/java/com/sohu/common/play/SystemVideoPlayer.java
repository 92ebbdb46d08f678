/*
 * Adapts the platform MediaPlayer to the VideoPlayer interface. Each control and query call goes
 * straight to the one MediaPlayer created with this object, and the constructor registers this
 * object for all seven MediaPlayer callbacks. When an event arrives, the matching callback looks
 * up its VideoPlayer listener field and, if one is set, forwards the event with this wrapper in
 * place of the MediaPlayer. Listeners can be set or replaced at any time, because the fields are
 * read only when an event arrives. The usual MediaPlayer call order still applies: setDataSource,
 * then prepare, then start once the prepared listener fires.
 */
package com.sohu.common.play;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 系统播放器：{@link VideoPlayer} 对 {@link MediaPlayer} 的封装。
 * 系统播放器自己绘制画面，所以不提供帧数据（feedData、渲染与解码回调不用）。
 */
public final class SystemVideoPlayer implements VideoPlayer, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener,
		MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {

	/**
	 * Created once and final, so after release() this wrapper cannot play again; reset() is the
	 * way to reuse it for a new source.
	 */
	private final MediaPlayer mp = new MediaPlayer();
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnBufferingUpdateListener bufferingUpdateListener;
	private OnVideoSizeChangedListener sizeListener;
	private OnSeekCompleteListener seekListener;
	private OnBufferingListener bufferingListener;
	private OnBufferingOkListener bufferingOkListener;

	public SystemVideoPlayer() {
		mp.setOnPreparedListener(this);
		mp.setOnCompletionListener(this);
		mp.setOnErrorListener(this);
		mp.setOnBufferingUpdateListener(this);
		mp.setOnVideoSizeChangedListener(this);
		mp.setOnSeekCompleteListener(this);
		mp.setOnInfoListener(this);
	}

	@Override
	public int feedData(byte[] buffer) {
		return 0;
	}

	@Override
	public void start() {
		mp.start();
	}

	@Override
	public void pause() {
		mp.pause();
	}

	@Override
	public void release() {
		mp.release();
	}

	@Override
	public void reset() {
		mp.reset();
	}

	@Override
	public void seekTo(int msec) {
		mp.seekTo(msec);
	}

	@Override
	public void setVolume(int volume) {
		// Maps a 0–100 volume to the same 0.0–1.0 gain on both channels: 50 gives 0.5f and 100
		// gives 1.0f.
		mp.setVolume(volume / 100f, volume / 100f);
	}

	@Override
	public void setAudioStreamType() {
		// Always the music stream; MediaPlayer applies it only if it is called before preparing.
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	public int getCurrentPosition() {
		return mp.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mp.getDuration();
	}

	@Override
	public int getVideoWidth() {
		return mp.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return mp.getVideoHeight();
	}

	@Override
	public boolean isPlaying() {
		return mp.isPlaying();
	}

	@Override
	public void setDataSource(String path) throws IOException {
		mp.setDataSource(path);
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		mp.setDisplay(sh);
	}

	@Override
	public void enableScreenOnWhilePlaying() {
		mp.setScreenOnWhilePlaying(true);
	}

	/**
	 * 系统播放器从头准备；起播位置由调用方在准备前用 seekTo 记下
	 */
	@Override
	public void prepare(int sec) {
		// Returns at once; the prepared listener is called when preparation ends, and a failure
		// goes to the error listener instead.
		mp.prepareAsync();
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	@Override
	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		bufferingUpdateListener = l;
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
		sizeListener = l;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		seekListener = l;
	}

	@Override
	public void setOnSohuBufferingListener(OnBufferingListener l) {
		bufferingListener = l;
	}

	@Override
	public void setOnSohuBufferingOKListener(OnBufferingOkListener l) {
		bufferingOkListener = l;
	}

	@Override
	public void setOnRenderFrameListener(OnRenderFrameListener l) {
	}

	@Override
	public void setOnVideoDecodeReadyListener(OnVideoDecodeReadyListener l) {
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		if (preparedListener != null) {
			preparedListener.onPrepared(this, true);
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (completionListener != null) {
			completionListener.onCompletion();
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		// Returns false when no listener is set or the listener declines, and in that case
		// MediaPlayer goes on to call onCompletion.
		return errorListener != null && errorListener.onError(this, what, extra);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		if (bufferingUpdateListener != null) {
			bufferingUpdateListener.onBufferingUpdate(this, percent);
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		if (sizeListener != null) {
			// Width and height are not passed on; the listener reads them through getVideoWidth
			// and getVideoHeight.
			sizeListener.onVideoSizeChanged(this);
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer player) {
		if (seekListener != null) {
			seekListener.onSeekComplete(this);
		}
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		// Only buffering start and buffering end are forwarded; every other info code is dropped,
		// and false is returned in all cases.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && bufferingListener != null) {
			bufferingListener.onBuffering(this, 0);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && bufferingOkListener != null) {
			bufferingOkListener.onBufferingOk(this);
		}
		return false;
	}

}
