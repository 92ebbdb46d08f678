/*
 * Makes the agreement text act as part of the checkbox by toggling OrderConfirmActivity's
 * cbAgreeProtocol on each click.
 */
package com.sohu.sohutvapp.activities;

import android.view.View;

/**
 * A tap on the agreement text ticks or unticks the agreement box.
 */
final class ProtocolCheckListener implements View.OnClickListener {

	final OrderConfirmActivity activity;

	ProtocolCheckListener(OrderConfirmActivity orderConfirmActivity) {
		this.activity = orderConfirmActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.cbAgreeProtocol.toggle();
	}
}
