/*
 * Handles clicks on an exit dialog for NewPlayerActivity. The value -5 dismisses it and finishes
 * the activity, -7 only dismisses it and leaves the activity running, and other values are
 * ignored.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class ExitDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	ExitDialogListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onDialogClick(DialogInterface dialog, int requestCode, int which) {
        switch (which) {
            case -5:
                dialog.dismiss();
                this.activity.finish();
                break;
            case -7:
                dialog.dismiss();
                break;
        }
    }
}
