/*
 * Registered for NewPlayerActivity and acts on the headset-plug broadcast's state extra, where 0
 * means unplugged; a missing extra is treated the same.
 */
package com.sohu.sohuvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses playback when the headset is unplugged, so the sound does not move to the speaker. The
 * sticky broadcast delivered at registration is ignored.
 */
final class HeadsetPlugReceiver extends BroadcastReceiver {
    final NewPlayerActivity activity;

	HeadsetPlugReceiver(NewPlayerActivity param) {
        activity = param;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
        // The null check skips broadcasts that arrive while the activity has no video view.
        if (!isInitialStickyBroadcast() && intent.getIntExtra("state", 0) == 0
                && activity.sohuVideoView != null) {
            activity.sohuVideoView.pause();
        }
	}
}
