/*
 * Passes full-screen changes from the media controller to the activity's video view.
 * PlayPreparedListener registers a new instance on every successful prepare, and this listener
 * reaches the activity through that listener's activity field.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.widget.OnFlagChangedListener;

final class FullScreenListener implements OnFlagChangedListener {

	/**
	 * External access: this.
	 */
    final PlayPreparedListener  playerCallback;

	FullScreenListener(PlayPreparedListener playerCallback) {
		this.playerCallback = playerCallback;
	}

	@SuppressWarnings("synthetic-access")
    @Override
    public final void onFullScreenChanged(boolean isFullScreen) {
        this.playerCallback.activity.sohuVideoView.setFullScreen(isFullScreen);
    }
}
