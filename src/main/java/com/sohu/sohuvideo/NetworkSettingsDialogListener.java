/*
 * Handles a dialog that offers the system wireless settings. The value -5 opens the
 * android.settings.WIRELESS_SETTINGS screen and finishes NewPlayerActivity. The value -7 dismisses
 * the dialog and finishes the activity. Other values do nothing.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;
import android.content.Intent;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class NetworkSettingsDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	NetworkSettingsDialogListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onDialogClick(DialogInterface dialog, int requestCode, int which) {

        switch (which) {
            case -5:
                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS"); // 打开无线网络设置。
                // The settings screen starts in a new task, and the activity finishes right after,
                // so it is no longer around to use a result for request code 0.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivityForResult(intent, 0);
                this.activity.finish();
                break;
            case -7:
                dialog.dismiss();
                this.activity.finish();
                break;
        }
    }
}
