/*
 * Closes the dialog whatever button or source is reported, without calling into the activity, so
 * the order screen keeps its state.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

/**
 * OK on the pay-failed dialog (7002) closes it; the user stays on the order to try again.
 */
final class OrderOkClickListener implements DialogOnClickListener {

	final OrderConfirmActivity activity;

	OrderOkClickListener(OrderConfirmActivity orderConfirmActivity) {
		this.activity = orderConfirmActivity;
	}

	@Override
	public final void onDialogClick(DialogInterface dialog, int which, int source) {
		dialog.dismiss();
	}
}
