/*
 * Switches the player to the tapped episode. It reports the change, sets the new play order,
 * clears the play id and position, and then starts the lookup and playback through
 * fillPlayDataUrlToPlay.
 */
package com.sohu.sohuvideo;

import android.view.View;
import android.widget.AdapterView;

import com.sohu.sohuvideo.adapter.PlaySeriesAdapter;

/**
 * A tap on the overlay's episode list plays that episode. Rows are in album order, reversed for
 * order type 1 (as in MediaControllerCallback.onCurrentVideoFound); the episode is then looked up
 * by its order, as the next and previous buttons do. Taps on the live schedule do nothing.
 */
final class NewPlayerItemClickListener implements AdapterView.OnItemClickListener {
    final NewPlayerActivity activity;

	NewPlayerItemClickListener(NewPlayerActivity param) {
        activity = param;
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows from a PlaySeriesAdapter are episodes, and without playData there is no album
        // to pick from.
        if (!(parent.getAdapter() instanceof PlaySeriesAdapter) || activity.playData == null) {
            return;
        }
        if (activity.mMediaController != null) {
            activity.mMediaController.setPrevNextListeners(null, null);
        }
        // The report is sent before playData changes, so it still describes the episode being
        // left.
        activity.reportChangeJiOrDefinInfo();
        if (activity.playData.getOrderType() == 1) {
            // For example, with order type 1 and vcount 20, row 0 plays order 20 and row 19 plays
            // order 1; with any other order type, row 0 plays order 1.
            activity.playData.setPlayOrder(activity.playData.getVcount() - position);
        } else {
            activity.playData.setPlayOrder(position + 1);
        }
        // Play id 0 makes the episode be found by its order, and position 0 with resetPlayTime
        // makes it start from the beginning instead of at the old episode's time.
        activity.playData.setPlayId(0);
        if (activity.mMediaController != null) {
            activity.mMediaController.setCurrentPosition(0);
        }
        activity.resetPlayTime = true;
        activity.fillPlayDataUrlToPlay();
	}
}
