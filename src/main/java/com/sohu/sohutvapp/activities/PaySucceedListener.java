/*
 * Closes the dialog first and then calls the activity's onPaySuccess, so the dialog is gone before
 * the screen ends.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

/**
 * OK on the pay-succeeded dialog (7001) finishes the screen with RESULT_OK.
 */
final class PaySucceedListener implements DialogOnClickListener {

	final OrderConfirmActivity activity;

	PaySucceedListener(OrderConfirmActivity orderConfirmActivity) {
		this.activity = orderConfirmActivity;
	}

	@Override
	public final void onDialogClick(DialogInterface dialog, int which, int source) {
		dialog.dismiss();
		activity.onPaySuccess();
	}
}
