/*
 * Forwards each buffering-progress callback from the player to the view's optional listener, and
 * records the latest percentage on the view.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.play.OnBufferingUpdateListener;
import com.sohu.common.play.VideoPlayer;

final class BufferingUpdateHandler implements OnBufferingUpdateListener {
    
    BufferingUpdateHandler(final NewSohuVideoView p_videoView) {
        this.videoView = p_videoView;
    }
    
    private final NewSohuVideoView videoView;

    @Override
    public final void onBufferingUpdate(VideoPlayer mp, int percent) {
        if (videoView.mOnBufferingUpdateListener != null) {
            videoView.mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
        // This is stored after the listener call, so a listener that reads
        // mCurrentBufferPercentage still sees the previous value.
        videoView.mCurrentBufferPercentage = percent;
    }
}
