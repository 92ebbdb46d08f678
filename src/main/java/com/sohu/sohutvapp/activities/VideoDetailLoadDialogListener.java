/*
 * Retry dialog for the video detail screen: id -5 restarts the detail, price and album list
 * requests, and id -7 finishes the activity.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class VideoDetailLoadDialogListener implements DialogOnClickListener {

    final VideoDetailActivity activity;

    VideoDetailLoadDialogListener(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onDialogClick(final DialogInterface dialog, final int whichButton, final int dialogId) {
        if (dialogId == -5) {
            // All three requests are issued again, not only the one that failed.
            activity.loadVideoDetail();
            activity.checkPrice();
            activity.requestAlbumList();
        } else if (dialogId == -7) {
            activity.finish();
        }
    }

}
