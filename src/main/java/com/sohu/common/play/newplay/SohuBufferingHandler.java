/*
 * Marks the view as buffering and forwards the player's download speed to the view's optional
 * buffering listener.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.play.OnBufferingListener;
import com.sohu.common.play.VideoPlayer;

final class SohuBufferingHandler implements OnBufferingListener {
    
    SohuBufferingHandler(final NewSohuVideoView p_videoView) {
        this.videoView = p_videoView;
    }
    
    private final NewSohuVideoView videoView;

    @Override
    public final void onBuffering(VideoPlayer mp, 
                                  int downSpeed) {
        // The flag is set before the listener runs and is only ever set, never cleared, by this
        // handler.
        videoView.isSohuOnBuffering = true;
        if (videoView.mSohuOnBufferingListener != null) {
            videoView.mSohuOnBufferingListener.onBuffering(mp, downSpeed);
        }
    }
}
