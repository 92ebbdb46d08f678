/*
 * When run, shows dialog 9 through safeShowDialog, the same dialog AlbumDataListener shows when
 * the album result is empty.
 */
package com.sohu.sohuvideo;

final class ShowDialogRunnable implements Runnable {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	ShowDialogRunnable(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.safeShowDialog(9);
	}
}
