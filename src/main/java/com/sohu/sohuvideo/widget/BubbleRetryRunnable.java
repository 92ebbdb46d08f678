/*
 * Runnable that retries showing a BubbleView. It reads the anchor view's location, and while that
 * rectangle has zero width it reposts the bubble's stored runnable after mDelayTime. Otherwise it
 * shows the bubble in mDisplayMode at 0,0 with false as the last flag.
 */
package com.sohu.sohuvideo.widget;

import android.graphics.Rect;

/**
 * BubbleView重试展现的Runnable
 * File Name: BubbleRetryRunnable.java 
 */
final class BubbleRetryRunnable implements Runnable {
	
	final BubbleView bubbleView;
	
	BubbleRetryRunnable( BubbleView bubbleView ) {
		super();
		this.bubbleView = bubbleView;
	}

	@Override
	public final void run() {
		Rect rectTemp = new Rect();
		bubbleView.getLocationOfAnchorView(bubbleView.mAnchorView , rectTemp);
		if (rectTemp.width() == 0) {
			bubbleView.mAnchorView.postDelayed(bubbleView.mRunnable, bubbleView.mDelayTime);
			return;
		}
		bubbleView.showBubble(bubbleView.mDisplayMode, 0, 0, false);
	}	
}
