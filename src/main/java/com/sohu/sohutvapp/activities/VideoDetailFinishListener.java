/*
 * Dialog click handler for the video detail screen that finishes the activity for any button and
 * any dialog id, without checking either.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class VideoDetailFinishListener implements DialogOnClickListener {

    final VideoDetailActivity activity;

    VideoDetailFinishListener(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onDialogClick(final DialogInterface dialog,
            final int whichButton, final int dialogId) {
        activity.finish();
    }
}
