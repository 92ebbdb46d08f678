/*
 * Answers the database query for the current user made by NewPlayerActivity, and writes the result
 * into the activity's user field.
 */
package com.sohu.sohuvideo;

import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.entity.SohuUser;

/**
 * Stores the logged-in user (null when nobody is logged in) for the fee check and the history, and
 * hands it to the overlay (its "On TV" check), which may have been given the play before the
 * answer came.
 */
final class NewPlayerUserQueryListener implements DBQueryObjectListener {
    final NewPlayerActivity activity;

	NewPlayerUserQueryListener(NewPlayerActivity param) {
        activity = param;
    }

	@Override
	public final void onResult(Object result, boolean success) {
	    // success is not checked: whatever object arrives, null included, replaces the user.
	    activity.user = (SohuUser) result;
	    // The overlay is updated only when both it and playData already exist.
	    if (activity.mMediaController != null && activity.playData != null) {
	        activity.mMediaController.setPlayInfo(activity.playData, activity.user);
	    }
	}
}
