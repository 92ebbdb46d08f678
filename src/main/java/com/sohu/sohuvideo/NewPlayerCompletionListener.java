/*
 * Forwards the media controller widget's completion callback to
 * NewPlayerActivity.resolveCompletion, the same method PlayerCompletionListener calls when the
 * player itself completes.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.widget.ICompleteListener;

final class NewPlayerCompletionListener implements ICompleteListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	NewPlayerCompletionListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("synthetic-access")
    @Override
    public final void onComplete() {
        this.activity.resolveCompletion();
    }
}
