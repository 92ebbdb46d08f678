/*
 * Shows NewPlayerActivity's loading popup when the controller reports that buffering has started,
 * unless the activity is paused or the popup is already showing, and hides it when buffering ends.
 * It reaches the activity through the PlayPreparedListener that created it.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.widget.IPlayerBufferingListener;

final class PlayerBufferingListener implements IPlayerBufferingListener {

	final PlayPreparedListener playerCallback;

	PlayerBufferingListener(PlayPreparedListener playerCallback) {
		this.playerCallback = playerCallback;
	}

	@Override
    public final void onBufferingStart() {
        if (!this.playerCallback.activity.activityPaused && !this.playerCallback.activity.mPopwinVideoLoading.isShowing()) {
            this.playerCallback.activity.mPopwinVideoLoading.show();
        }
    }

	@Override
    public final void onBufferingEnd() {
        if (this.playerCallback.activity.mPopwinVideoLoading.isShowing()) {
            this.playerCallback.activity.mPopwinVideoLoading.dismiss();
        }
    }
}
