/*
 * Only dismisses its dialog: the values -5 and -7 each dismiss it, and other values are ignored.
 * The activity field is stored but never read here.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class SimpleDismissDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	SimpleDismissDialogListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onDialogClick(DialogInterface dialog, int requestCode, int which) {
        switch (which) {
            case -5:
                dialog.dismiss();
                break;
            case -7:
                dialog.dismiss();
                break;
        }
    }
}
