/*
 * Runnable that dismisses its BubbleView when run, and does nothing if the bubble is not currently
 * showing.
 */
package com.sohu.sohuvideo.widget;

/**
 * BubbleView消失的Runnable
 * File Name: BubbleDismissRunnable.java 
 */
final class BubbleDismissRunnable implements Runnable {
	
	final BubbleView bubbleView;
	
	BubbleDismissRunnable( BubbleView bubbleView ) {
		super();
		this.bubbleView = bubbleView;
	}

	@Override
	public final void run() {
		if (bubbleView.isShowing()) {
			bubbleView.dismiss();
		}
	}
}
