/*
 * When playback completes, sets the view's current and target state to completed, hides the media
 * controller if there is one, and then notifies the view's optional completion listener.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.play.OnCompletionListener;

final class CompletionHandler implements OnCompletionListener {
    
    CompletionHandler(final NewSohuVideoView p_videoView) {
        this.videoView = p_videoView;
    }
    
    private final NewSohuVideoView videoView;
    
    @Override
    public final void onCompletion() {
        this.videoView.mCurrentState = 5; // STATE_PLAYBACK_COMPLETED
        // Both states are set before the controller and listener run, so the listener already sees
        // the completed state.
        this.videoView.mTargetState = 5;

        if (this.videoView.mSohuMediaController != null) {
            this.videoView.mSohuMediaController.hide();
        }
        if (this.videoView.mOnCompletionListener != null) {
            this.videoView.mOnCompletionListener.onCompletion();
        }
    }

}
