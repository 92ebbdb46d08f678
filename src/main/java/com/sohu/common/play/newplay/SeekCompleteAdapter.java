/*
 * Adapts the player's seek-complete callback onto a NewSohuVideoView. It clears the view's seeking
 * flag and issues any seek that was queued while the previous one ran. It then forwards the event
 * to the view's own seek-complete listener, if one is set.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.play.OnSeekCompleteListener;
import com.sohu.common.play.VideoPlayer;

final class SeekCompleteAdapter implements OnSeekCompleteListener{
		
		final NewSohuVideoView videoView;
		
		SeekCompleteAdapter(NewSohuVideoView videoView) {
			this.videoView = videoView;
		}

		@Override
		public final void onSeekComplete(VideoPlayer vp) {

			if (videoView.mLoadingListener != null) {
				LoadingListener loadingListener = videoView.mLoadingListener;
			}
			videoView.mIsInSeeking = false;
			
			// -1 means no seek is queued; the field is reset after seekTo so the same position is
			// not sought again on the next completion.
			if (videoView.mSeekWhenSeekComplete != -1) {
				videoView.seekTo(videoView.mSeekWhenSeekComplete);
				videoView.mSeekWhenSeekComplete = -1;
			}
			
			if(null != videoView.mOnSeekCompleteListener){
				videoView.mOnSeekCompleteListener.onSeekComplete(vp);
			}
		}

	}
