// Stand-in for the Google Analytics tracker library, which no registry serves: it keeps the
// session settings and counts events and sends nothing anywhere.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	private String accountId;
	private int eventCount;

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	/**
	 * Ignores dispatchPeriod and context, which the library uses to schedule dispatching.
	 */
	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		this.accountId = accountId;
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		eventCount++;
	}
}
