/*
 * Closes NewPlayerActivity whichever of the two handled values is clicked: -5 and -7 both dismiss
 * the dialog and call finish. Any other value leaves both the dialog and the activity as they are.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class FinishDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	FinishDialogListener(NewPlayerActivity activity) {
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
                this.activity.finish();
                break;
        }
    }
}
