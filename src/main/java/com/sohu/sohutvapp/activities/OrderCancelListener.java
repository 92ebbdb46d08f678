/*
 * Hands the dialog's cancel event to OrderConfirmActivity.onCancel, passing the same dialog along.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog cancels the running payment through the activity, which holds
 * the task; the task then reports 8010, which clears the paying flag.
 */
final class OrderCancelListener implements DialogInterface.OnCancelListener {

	final OrderConfirmActivity activity;

	OrderCancelListener(OrderConfirmActivity orderConfirmActivity) {
		this.activity = orderConfirmActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Called when a cancelable dialog is closed by Back or an outside touch, but not by a
		// plain dismiss().
		activity.onCancel(dialog);
	}
}
