/*
 * Exit confirmation for the video detail screen: dialog id -5 finishes the activity, -7 only
 * dismisses the dialog and keeps the screen open, and other ids are ignored.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class VideoDetailExitDialogListener implements DialogOnClickListener {

    final VideoDetailActivity activity;

    VideoDetailExitDialogListener(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onDialogClick(final DialogInterface dialog, final int whichButton, final int dialogId) {
        switch (dialogId) {
            case -5:
                activity.finish();
                break;
            case -7:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
