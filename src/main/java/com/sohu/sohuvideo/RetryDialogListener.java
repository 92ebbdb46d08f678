/*
 * Handles a retry dialog. The value -5 calls refresh without dismissing the dialog here, -7
 * dismisses it and finishes NewPlayerActivity, and other values are ignored.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class RetryDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	RetryDialogListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onDialogClick(DialogInterface dialog, int requestCode, int which) {
        switch (which) {
            case -5:
                this.activity.refresh();
                break;
            case -7:
                dialog.dismiss();
                this.activity.finish();
                break;
        }

    }
}
