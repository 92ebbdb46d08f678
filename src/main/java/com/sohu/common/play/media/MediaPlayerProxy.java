/*
 * Presents the VideoPlayer interface on top of a SohuPlayerWrapper built from the given Context.
 * Playback calls such as start, pause, seekTo and prepare delegate straight to wrapper methods,
 * most of them with a 2 suffix. Each listener setter wraps the caller's listener in a small
 * adapter holding this proxy and the listener, then registers that adapter through one fixed
 * wrapper setter, which often bears a different event name from the listener type. Two listener
 * setters and setAudioStreamType only log and register nothing.
 */
package com.sohu.common.play.media;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;

import com.sohu.common.log.LogHelper;
import com.sohu.common.play.OnBufferingListener;
import com.sohu.common.play.OnBufferingOkListener;
import com.sohu.common.play.OnBufferingUpdateListener;
import com.sohu.common.play.OnCompletionListener;
import com.sohu.common.play.OnErrorListener;
import com.sohu.common.play.OnPreparedListener;
import com.sohu.common.play.OnRenderFrameListener;
import com.sohu.common.play.OnSeekCompleteListener;
import com.sohu.common.play.OnVideoDecodeReadyListener;
import com.sohu.common.play.OnVideoSizeChangedListener;
import com.sohu.common.play.VideoPlayer;

public final class MediaPlayerProxy implements VideoPlayer
{
	/**
	 * Assigned only in the constructor, so every delegating method below relies on the wrapper
	 * created there.
	 */
	private SohuPlayerWrapper core = null;

	public MediaPlayerProxy(Context context)
	{
		core = new SohuPlayerWrapper(context);
	}

	@Override
	public final int feedData(byte[] arg0)
	{
		// Hands the raw bytes to the wrapper's decoder and returns its int result unchanged.
		return core.decodeVideoFrame(arg0);
	}

	@Override
	public final void start()
	{
		core.start2();
	}

	@Override
	public final int getCurrentPosition()
	{
		return core.getPlayPosition();
	}

	@Override
	public final int getDuration()
	{
		return core.getDuration2();
	}

	@Override
	public final int getVideoHeight()
	{
		return core.getVideoHeight2();
	}

	@Override
	public final int getVideoWidth()
	{
		return core.getVideoWidth2();
	}

	@Override
	public final boolean isPlaying()
	{	
	  // Logs on every call, so polling isPlaying writes one log line per poll.
	  com.sohu.common.log.LogHelper.infoTagged("isplaying", "isPlaying");
		return core.isPlaying();
	}

	@Override
	public final void pause()
	{
		 core.pause2();
	 }

	@Override
	public final void release()
	{
		 core.release2();
	 }

	@Override
	public final void reset()
	{
		 core.reset2();
	 }

	@Override
	public final void seekTo(int msec)
	{
		 core.seekTo2(msec);
	 }

	@Override
	public final void setVolume(int volume)
	{
		 core.setVolume(volume);
	 }

	@Override
	public final void prepare(int sec)
	{
		 // The int is passed unchanged to prepareAsync2; no unit conversion happens in the proxy.
		 core.prepareAsync2(sec);
	 }

	@Override
	public final void setAudioStreamType()
	{
		 // No wrapper call is made; the method only logs.
		 LogHelper.info("not has setAudioStreamType in SohuMediaPlayer");
	 }

	@Override
	public final void setDataSource(String mDataSource)
	{
		 core.setDataSource(mDataSource);
	 }

	@Override
	public final void setDisplay(SurfaceHolder sh)
	{
		 core.setDisplay(sh);
	 }

	@Override
	public final void enableScreenOnWhilePlaying()
	{
		 core.setScreenOnWhilePlaying2();
	 }

	@Override
	public final void setOnCompletionListener(OnCompletionListener l)
	{
		// The completion listener reaches the wrapper as a SimpleCallback, so it fires through
		// ReadyAdapter.onReady.
		ReadyAdapter readyAdapter = new ReadyAdapter(this, l);
		core.setOnCompletionListener(readyAdapter);
	}

	@Override
	public final void setOnPreparedListener(OnPreparedListener preparedListener)
	{
		// Prepared notifications are registered through the wrapper's
		// setOnVideoSizeChangedListener using a BooleanAdapter.
		BooleanAdapter booleanAdapter = new BooleanAdapter(this, preparedListener);
		core.setOnVideoSizeChangedListener(booleanAdapter);
	}

	@Override
	public final void setOnErrorListener(OnErrorListener mOnInfoListener)
	{

		// Registered through setOnDecodeReadyListener; the listener's boolean return flows back to
		// the wrapper via InfoAdapter.
		InfoAdapter infoAdapter = new InfoAdapter(this, mOnInfoListener);
		core.setOnDecodeReadyListener(infoAdapter);
	}

	@Override
	public final void setOnBufferingUpdateListener(OnBufferingUpdateListener mOnInfoListener)
	{
		// The given listener is dropped; buffering progress is not delivered through this method.
		Log.i("HSohuMediaPlayerProxy","not implements  setOnBufferingUpdateListener");

	}

	@Override
	public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener)
	{
		// Registered through setOnSeekCompleteListener; the listener receives only the proxy, not
		// the new width and height.
		ReadyForPlayAdapter readyForPlayAdapter = new ReadyForPlayAdapter(this, onVideoSizeChangedListener);
		core.setOnSeekCompleteListener(readyForPlayAdapter);
	}

	@Override
	public final void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener)
	{
		// The listener is discarded; seek completion is not reported through this method.
		Log.i("HSohuMediaPlayerProxy","not implements  setOnSeekCompleteListener");
	}

	@Override
	public final void setOnSohuBufferingListener(OnBufferingListener onSohuBufferingListener)
	{
		EventAdapter eventAdapter = new EventAdapter(this, onSohuBufferingListener);
		// Buffering percent events are registered through the wrapper's setOnPreparedListener with
		// an EventAdapter.
		core.setOnPreparedListener(eventAdapter);
	}

	@Override
	public final void setOnSohuBufferingOKListener(OnBufferingOkListener onSohuBufferingOKLister)
	{
		CompletionAdapter completionAdapter = new CompletionAdapter(this, onSohuBufferingOKLister);
		// Buffering-finished events are registered through setOnRenderFrameListener with a
		// CompletionAdapter.
		core.setOnRenderFrameListener(completionAdapter);

	}

	@Override
	public final void setOnRenderFrameListener(OnRenderFrameListener onRenderFrameListener)
	{
		FrameAdapter frameAdapter = new FrameAdapter(this, onRenderFrameListener);
		// Rendered frames reach the listener through a FrameAdapter registered with
		// setOnBufferingListener.
		core.setOnBufferingListener(frameAdapter);

	}

	@Override
	public final void setOnVideoDecodeReadyListener(OnVideoDecodeReadyListener onVideoDecodeReadyListener)
	{
		SeekCompleteAdapter seekCompleteAdapter = new SeekCompleteAdapter(this, onVideoDecodeReadyListener);
		// Decode-ready notifications are registered through setMediaController with a
		// SeekCompleteAdapter.
		core.setMediaController(seekCompleteAdapter);
	}

}
