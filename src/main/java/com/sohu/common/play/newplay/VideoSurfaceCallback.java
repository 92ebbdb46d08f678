/*
 * Ties playback to the view's drawing surface. On creation, the holder is stored and the video is
 * opened and started. On destruction, the holder is cleared, the controller hidden, the current
 * position saved as the pending seek and the player released.
 */
package com.sohu.common.play.newplay;

import android.view.SurfaceHolder;

import com.sohu.common.log.LogHelper;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    
    VideoSurfaceCallback(final NewSohuVideoView p_videoView) {
        this.videoView = p_videoView;
    }
    
    private final NewSohuVideoView videoView;
    
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, 
                                     int format, 
                                     int w, 
                                     int h) {
        LogHelper.infoTagged("0320", "surfaceChanged");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        LogHelper.infoTagged("0320", "surfaceCreated");
        // The holder must be stored before openVideo runs, since it is the surface playback is
        // opened on.
        this.videoView.mSurfaceHolder = surfaceholder;
        if (videoView.mLoadingListener != null) {
            
        }
        this.videoView.openVideo();
        this.videoView.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        LogHelper.infoTagged("0320", "surfaceDestroyed");
        this.videoView.mSurfaceHolder = null;
        if(this.videoView.mSohuMediaController != null) {
            this.videoView.mSohuMediaController.hide();
        }
        if (this.videoView.mPlayer != null) {
            // Saving the position into mSeekWhenPrepared lets a later prepare seek back to where
            // playback stopped.
            this.videoView.mSeekWhenPrepared = 
                this.videoView.mPlayer.getCurrentPosition();
        }
        this.videoView.release(true); // 该回调表示该Surface即将销毁，因此需要停止播放
    }

}
