/*
 * Closes the clicked dialog whatever button or source is reported, and leaves the order screen and
 * its state untouched.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

/**
 * OK on the dialog that says the payment details could not be had (7000) closes it.
 */
final class DismissDialogListener implements DialogOnClickListener {

	final OrderConfirmActivity activity;

	DismissDialogListener(OrderConfirmActivity orderConfirmActivity) {
		this.activity = orderConfirmActivity;
	}

	@Override
	public final void onDialogClick(DialogInterface dialog, int which, int source) {
		dialog.dismiss();
	}
}
