/*
 * Receives the feedback submission result and only logs its state code; the result object is
 * ignored and nothing changes on screen.
 */
package com.sohu.sohuvideo;

import com.sohu.app.net_medium.RequestListener;
import com.sohu.common.log.LogHelper;

final class FeedbackRequestListener implements RequestListener {

	final FeedbackActivity activity;
	
	FeedbackRequestListener(FeedbackActivity context) {
		activity = context;
	}

	@Override
	public final void onResult(Object result, int state) {
		LogHelper.info("state = " + state);
	}

}
