/*
 * Pay prompt on the video detail screen: id -5 closes the dialog, sets shouldJumb2Paypage and
 * starts the pay action, while id -7 only closes the dialog.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class VideoDetailPayDialogListener implements DialogOnClickListener {

    final VideoDetailActivity activity;

    VideoDetailPayDialogListener(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onDialogClick(final DialogInterface dialog, final int whichButton, final int dialogId) {
        if (-5 == dialogId) {
            dialog.dismiss();
            // The flag is set before dealwithPayAction, so it is already true when that method
            // runs.
            activity.shouldJumb2Paypage = true;
            activity.dealwithPayAction();
        } else if (-7 == dialogId) {
            dialog.dismiss();
        }
    }
}
