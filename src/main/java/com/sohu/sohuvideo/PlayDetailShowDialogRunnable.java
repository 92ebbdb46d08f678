/*
 * Holds the PlayDetailListener and reads its activity only when run, so the dialog is shown on the
 * thread of the handler the runnable was posted to.
 */
package com.sohu.sohuvideo;

/**
 * Posted by PlayDetailListener.onNoData; it shows dialog 9 when the handler runs it.
 */
final class PlayDetailShowDialogRunnable implements Runnable {
    
	PlayDetailShowDialogRunnable(PlayDetailListener param) {
        outer = param;
    
    }
    
	@Override
	public final void run() {
	    outer.activity.safeShowDialog(9);
	}
	
	final PlayDetailListener outer;
}
