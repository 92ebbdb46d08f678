/*
 * Tells the media controller to refresh its volume display whenever the broadcast arrives, and
 * does nothing while mMediaController is null. The intent is never read, so any action the
 * receiver is registered for triggers the refresh.
 */
package com.sohu.sohuvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver to handle volume change.
 */
final class VolumeChangeReceiver extends BroadcastReceiver {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	VolumeChangeReceiver(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
	    if (this.activity.mMediaController != null) {
	        this.activity.mMediaController.refreshVoice();
	    }
	}
}
