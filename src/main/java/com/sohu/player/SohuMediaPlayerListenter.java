/*
 * Callback contract for player events: start, prepare result, buffering progress and end,
 * completion, stop, size changes, errors, decoder readiness and status reports. Two further hooks
 * take or return plain Objects, so their concrete types are settled only between the implementer
 * and the caller.
 */
package com.sohu.player;

public interface SohuMediaPlayerListenter {

	public abstract void onStart();

	public abstract void onPrepared(boolean b);

	public abstract void onBuffering(int percent);

	public abstract void onBufferingOK();

	public abstract void onComplete();

	public abstract void onStop();

	public abstract void onVideoSizeChanged(int width, int height);

	public abstract void onErrorReport(int reason, int desc);

	public abstract void onVideoDecodeReady();
	
	public abstract void onAudioDecodeReady();

	public abstract void onReportAudioStatus(int clientID, int param,
			int postTime);

	public abstract void onReportVideoStatus(int clientID, int param,
			int postTime);

	public abstract void onReportPlayStatus(int param);

	public abstract Object Bitmapbuffer_Create(int nWidth, int nHeight);

	public abstract void RenderVideoFrame(Object param1, Object param2);

}
