/*
 * Passes the player's start and pause events to the activity's media controller, which is read at
 * each event and skipped while null.
 */
package com.sohu.sohuvideo;

import com.sohu.common.play.OnStartListener;

final class PlaybackControlListener implements OnStartListener {
 
    final NewPlayerActivity activity;
    
	PlaybackControlListener(NewPlayerActivity param) {
        activity = param;
    }
	
	@Override
	public final void onStart() {
        if(activity.mMediaController != null)
            activity.mMediaController.onStart();
	}
	
	@Override
	public final void onPause() {
	    if(activity.mMediaController != null)
	        activity.mMediaController.onPause();
	}
}
