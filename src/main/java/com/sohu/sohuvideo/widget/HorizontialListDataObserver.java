/*
 * Passes an adapter's data events to the horizontal list. A change only marks the data dirty and
 * asks for a redraw and a new layout; invalidation resets the list at once.
 */
package com.sohu.sohuvideo.widget;

import android.database.DataSetObserver;

/**
 * Tells the list that its adapter's data changed (rebuilt on the next layout) or went away
 * (cleared at once).
 */
final class HorizontialListDataObserver extends DataSetObserver {

	final HorizontialListView listView;

	HorizontialListDataObserver(HorizontialListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onChanged() {
		// The flag is written while holding the list's monitor, so code that synchronizes on the
		// list sees a consistent value.
		synchronized (listView) {
			listView.mDataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		listView.reset();
	}
}
