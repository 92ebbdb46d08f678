/*
 * Ties the player's lifetime to the view's surface. When the surface is created, this class stores
 * the holder, reports loading start, opens the video and starts it. When the surface is destroyed,
 * it drops the holder, hides the controller, saves the playback position and releases the player.
 */
package com.sohu.common.play;

import android.view.SurfaceHolder;

import com.sohu.common.log.LogHelper;

/**
 * {@link SurfaceHolder.Callback} 实现类
 * @see SurfaceHolder.Callback
 * 
 *
 */
final class SurfaceCallback implements SurfaceHolder.Callback {

	final SohuVideoView videoView;
	
	SurfaceCallback(SohuVideoView veiw) {
		videoView = veiw;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		LogHelper.infoTagged("0320", "surfaceChanged");
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		LogHelper.infoTagged("0320", "surfaceCreated");
		// The holder is stored before openVideo runs below, so the player can be opened on this
		// surface.
		videoView.mSurfaceHolder = holder;

		if (videoView.mLoadingListener != null) {
			videoView.mLoadingListener.onLoadingStart();
		}
		
		//创建播放器
		videoView.openVideo();
		videoView.start();
		
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		LogHelper.infoTagged("0320", "surfaceDestroyed");
		videoView.mSurfaceHolder = null;
		if (videoView.mSohuMediaController != null) {
			videoView.mSohuMediaController.hide();
		}
		if (videoView.mPlayer != null) {
			// The position is saved into mSeekWhenPrepared before release, so PreparedHandler
			// seeks back to it once the video is prepared again.
			videoView.mSeekWhenPrepared = videoView.mPlayer.getCurrentPosition();
		}
		videoView.release(true);
		// 释放保存的画面位图
		if(videoView.bitmap != null) {
		    videoView.bitmap.recycle();
		}
	}

}
