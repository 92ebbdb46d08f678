/*
 * Forwards the player's completion callback to NewPlayerActivity.resolveCompletion, so an end of
 * playback from the player and from NewPlayerCompletionListener follow the same path.
 */
package com.sohu.sohuvideo;

import com.sohu.common.play.OnCompletionListener;

final class PlayerCompletionListener implements OnCompletionListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	PlayerCompletionListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("synthetic-access")
    @Override
    public final void onCompletion() {
        this.activity.resolveCompletion();
    }
}
