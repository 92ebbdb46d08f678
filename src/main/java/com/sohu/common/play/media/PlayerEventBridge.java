/*
 * Receives the native player's listener callbacks and turns most of them into messages on the
 * wrapper's eventHandler, using a fixed what code per event: 1 prepared, 2 complete, 3 buffering,
 * 4 buffering done, 6 size change, 7 video decode ready, 8 frame, 100 error. Audio-ready calls the
 * wrapper's writeAudio directly, stop releases the wrapper's AudioTrack, and several status
 * reports only log. It also allocates frame bitmaps when asked.
 */
package com.sohu.common.play.media;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;

import com.sohu.common.log.LogHelper;
import com.sohu.player.SohuMediaPlayerListenter;

final class PlayerEventBridge implements SohuMediaPlayerListenter
{

	@Override
	public final Object Bitmapbuffer_Create(int width, int height)
	{
		// 创建
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

		// RGB_565 stores 2 bytes per pixel, so a 640x360 request allocates 640*360*2 = 460,800
		// bytes.
		return bmp;
	}


	@Override
	public final void onVideoDecodeReady()
	{
		player.eventHandler.sendEmptyMessage(7);
	}

	@Override
	public final void onVideoSizeChanged(int width, int height)
	{
		LogHelper.debugTagged(LOG_TAG, "onVideoSizeChanged(width,height):" + width + "," + height);
		player.eventHandler.sendEmptyMessage(6);
	}

	
	@Override
	public final void onAudioDecodeReady()
	{
		player.writeAudio();
	}
	
	@Override
	public final void onBuffering(int percnet)
	{
		LogHelper.debugTagged(LOG_TAG, "onBuffering(percent):" + percnet);
		// The percent travels in arg1, with arg2 fixed at 0, on a message taken from
		// obtainMessage.
		player.eventHandler.obtainMessage(3, percnet, 0).sendToTarget();
	}

	@Override
	public final void onBufferingOK()
	{
		LogHelper.debugTagged(LOG_TAG, "onBufferingOK()");
		player.eventHandler.sendEmptyMessage(4);
	}

	@Override
	public final void onComplete()
	{
		LogHelper.debugTagged(LOG_TAG, "onComplete()");
		player.eventHandler.sendEmptyMessage(2);

	}

	@Override
	public final void onErrorReport(int errCode, int errExta)
	{
		LogHelper.debugTagged(LOG_TAG, "onErrorReport(errCode,errExta):" + errCode + "," + errExta);
		
		// what is 100, arg1 the error code and arg2 the extra value, so the handler gets both ints
		// without boxing.
		Message message = new Message();
		message.what = 100;
		message.arg1 = errCode;
		message.arg2 = errExta;
		player.eventHandler.sendMessage(message);
	}

	@Override
	public final void onPrepared(boolean bOk)
	{
		LogHelper.debugTagged(LOG_TAG, "onPrepared(bOk):" + bOk);
		// The flag travels boxed in obj rather than in arg1.
		player.eventHandler.obtainMessage(1 , Boolean.valueOf(bOk)).sendToTarget();
	}

	@Override
	public final void onReportPlayStatus(int duration)
	{
		LogHelper.debugTagged(LOG_TAG, "onReportPlayStatus(duration):" + duration);
	}

	@Override
	public final void onStart()
	{
		LogHelper.debugTagged(LOG_TAG, "onStart()");
	}

	@Override
	public final void onStop()
	{
		LogHelper.debugTagged(LOG_TAG, "onStop()");
		// Skips the release when the wrapper holds no AudioTrack; the field is left unchanged
		// after release.
		if(player.audioTrack != null)//释放资源
			player.audioTrack.release();
	}

	@Override
	public final void onReportAudioStatus(int sampleRate, int channels, int pcmBit)
	{
		LogHelper.debugTagged(LOG_TAG, "onReportAudioStatus(sampleRate,channels,pcmBit):" + sampleRate + "," + channels + "," + pcmBit);
		player.videoWidth = sampleRate;
		player.videoHeight = channels;
		player.bitsPerSample = pcmBit;
	}

	@Override
	public final void onReportVideoStatus(int width, int height, int rFrameRate)
	{
		LogHelper.debugTagged(LOG_TAG, "onReportVideoStatus(width,height,rFrameRate):" + width + "," + height + "," + rFrameRate);
	}

	@Override
	public final void RenderVideoFrame(Object bitmap, Object rect)
	{
		FrameHolder frameHolder = FrameHolder.getInstance();
		// The casts require a Bitmap and a Rect, and any other type throws ClassCastException; the
		// holder is filled in place and sent as obj of message 8.
		frameHolder.bitmap = (Bitmap) bitmap;
		frameHolder.rect = (Rect) rect;
		player.eventHandler.obtainMessage(8, frameHolder).sendToTarget();
	}

	PlayerEventBridge(SohuPlayerWrapper player)
	{
		this.player = player;
	}
	
	/**
	 * Tag shared by every debug log line from this bridge.
	 */
	final static String LOG_TAG = "HSohuMediaPlayer";
	/**
	 * Wrapper whose eventHandler the callbacks post to and whose fields some of them update.
	 */
	final SohuPlayerWrapper player;
}
