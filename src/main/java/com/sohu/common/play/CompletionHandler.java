/*
 * When playback completes, sets both the current and target state of the view to 5, hides the
 * media controller if one is set, then notifies the view's completion listener.
 */
package com.sohu.common.play;

/**
 * {@link OnCompletionListener} 的实现类
 * @see OnCompletionListener
 * 
 */
final class CompletionHandler implements OnCompletionListener {

	final SohuVideoView videoView;
	
	CompletionHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onCompletion() {
		videoView.mCurrentState = 5;
		videoView.mTargetState = 5;
		if (null != videoView.mSohuMediaController) {
			videoView.mSohuMediaController.hide();
		}

		if (videoView.mOnCompletionListener != null) {
			videoView.mOnCompletionListener.onCompletion();
		}
	}

}
