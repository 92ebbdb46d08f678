package com.sohu.sohuvideo;

/**
 * Posted by PlayDetailListener.onNoData; it shows dialog 9 when the handler runs it.
 */
final class ShowDialogRunnable2 implements Runnable {
    
	ShowDialogRunnable2(PlayDetailListener param) {
        outer = param;
    
    }
    
	@Override
	public final void run() {
	    outer.activity.safeShowDialog(9);
	}
	
	final PlayDetailListener outer;
}
