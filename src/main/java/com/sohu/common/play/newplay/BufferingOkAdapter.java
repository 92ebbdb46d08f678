/*
 * Adapts the player's buffering-finished callback onto a NewSohuVideoView. It clears the view's
 * buffering and seeking flags and pauses the view when its target state is 4. It then forwards the
 * event to the view's own buffering-OK listener, if one is set.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.play.OnBufferingOkListener;
import com.sohu.common.play.VideoPlayer;

final class BufferingOkAdapter  implements OnBufferingOkListener{

	final NewSohuVideoView videoView;
	
	BufferingOkAdapter(NewSohuVideoView videoView) {
		this.videoView = videoView;
	}
	@Override
	public final void onBufferingOk(VideoPlayer vp) {
		videoView.isSohuOnBuffering = false;
		if (videoView.mTargetState == 4) {
			videoView.pause();
		}
		
		if (videoView.mSeekWhenPrepared == -1) {
			if (videoView.mLoadingListener != null) {
				LoadingListener loadingListener = videoView.mLoadingListener;
			}
		}
		videoView.mIsInSeeking = false;
		
		if(null != videoView.mSohuOnBufferingOKListener){
			videoView.mSohuOnBufferingOKListener.onBufferingOk(vp);
		}

	}

}
