/*
 * Starts RegistAgreementActivity from the order screen with both extra arguments null, so nothing
 * order-specific is passed to it.
 */
package com.sohu.sohutvapp.activities;

import android.view.View;

import com.sohu.sohuvideo.RegistAgreementActivity;

/**
 * Opens the user agreement; the agreement screen fills in its default page and title.
 */
final class ShowAgreementListener implements View.OnClickListener {

	final OrderConfirmActivity activity;

	ShowAgreementListener(OrderConfirmActivity orderConfirmActivity) {
		this.activity = orderConfirmActivity;
	}

	@Override
	public final void onClick(View v) {
		RegistAgreementActivity.launch(activity, null, null);
	}
}
