/*
 * Completes the play history lookup for the detail screen. The first history row sets the resume
 * time and the play order. The play buttons then receive the permission result passed in at
 * construction, and finally the cursor is closed.
 */
package com.sohu.sohutvapp.activities;

import android.database.Cursor;

import com.sohu.app.database.helper.DBQueryListener;
import com.sohu.app.database.impl.PlayHistoryAccess;
import com.sohu.app.entity.PlayHistory;
import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.order.PaymentInfo;

import java.util.ArrayList;

final class PlayHistoryQueryListener implements DBQueryListener {

    final VideoDetailActivity activity;
    final PaymentInfo permissionResult;

    PlayHistoryQueryListener(final VideoDetailActivity videoDetailActivity,
            final PaymentInfo paymentInfo) {
        this.activity = videoDetailActivity;
        this.permissionResult = paymentInfo;
    }

    @Override
    public final void onResult(final Cursor cursor, final boolean isSuccess) {
        if (isSuccess) {
            ArrayList<PlayHistory> histroyList = PlayHistoryAccess.getHistoryListByCursor(cursor);
            if (null != histroyList && histroyList.size() > 0) {
                PlayHistory playHistory = histroyList.get(0);
                activity.mPlayContinuousTime = playHistory.getPlayedTime();
                try {
                    // A non-numeric play order is logged and leaves the previous playOrder in
                    // place, while the played time has already been set.
                    activity.playOrder = Integer.parseInt(playHistory.getPlayOrder());
                } catch (NumberFormatException e) {
                    LogHelper.logException(e);
                }
            }
        }
        // Runs even when the query failed or found no rows; a state of "1" counts as permitted.
        activity.playBtnsLayout.setPermissionStatus("1".equals(permissionResult.state),
                            permissionResult.detail, activity.shouldContinuous());
        if(null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
