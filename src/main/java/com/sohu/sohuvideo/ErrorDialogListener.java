/*
 * Handles clicks on a play-error dialog. The value -5 dismisses the dialog, reports the play error
 * and calls refresh. The value -7 dismisses it and finishes NewPlayerActivity. Any other value
 * does nothing.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class ErrorDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	ErrorDialogListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onDialogClick(DialogInterface dialog, int requestCode, int which) {
        switch (which) {
            case -5:
                dialog.dismiss();
                this.activity.reportPlayErrorInfo();
                this.activity.refresh();
                break;
            case -7:
                dialog.dismiss();
                this.activity.finish();
                break;
        }
    }
}
