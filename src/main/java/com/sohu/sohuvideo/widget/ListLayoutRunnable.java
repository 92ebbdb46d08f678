/*
 * Runnable that requests a new layout of the horizontal list whenever it is posted and run.
 */
package com.sohu.sohuvideo.widget;

final class ListLayoutRunnable implements Runnable {
	
	final HorizontialListView listView;
	
	ListLayoutRunnable( HorizontialListView listView ) {
		super();
		this.listView = listView;
	}

	public final void run() {
		listView.requestLayout();
	}
}
