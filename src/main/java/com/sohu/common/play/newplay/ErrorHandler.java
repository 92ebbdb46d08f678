/*
 * Handles a player error by stopping playback and putting both current and target state into the
 * error state. It then hides the controller and passes the player and error codes on to the view's
 * optional listener.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.play.OnErrorListener;
import com.sohu.common.play.VideoPlayer;

final class ErrorHandler implements OnErrorListener {
    
    ErrorHandler(final NewSohuVideoView p_videoView) {
        this.videoView = p_videoView;
    }
    
    private final NewSohuVideoView videoView;

    @Override
    public final boolean onError(VideoPlayer mp, int what, int extra) {
        videoView.stopPlayback();
        videoView.mCurrentState = -1; // STATE_ERROR
        videoView.mTargetState = -1;
        if (videoView.mSohuMediaController != null) {
            videoView.mSohuMediaController.hide();
        }
        if (videoView.mOnErrorListener != null) {
            videoView.mOnErrorListener.onError(mp, what, extra);
        }
        // Returns true whether or not a listener exists, so the error is always reported as
        // handled.
        return true;
    }

}
