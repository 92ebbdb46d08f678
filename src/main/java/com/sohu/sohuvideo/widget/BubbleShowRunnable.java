/*
 * Runnable that shows its BubbleView using the bubble's stored display mode and its mX and mY
 * values, passing true as the last flag.
 */
package com.sohu.sohuvideo.widget;

/**
 * BubbleView展现的Runnable
 * File Name: BubbleShowRunnable.java 
 */
final class BubbleShowRunnable implements Runnable {
	
	final BubbleView bubbleView;
	
	BubbleShowRunnable( BubbleView bubbleView ) {
		super();
		this.bubbleView = bubbleView;
	}

	@Override
	public final void run() {
		bubbleView.showBubble(bubbleView.mDisplayMode, bubbleView.mX, bubbleView.mY, true);
	}
}
