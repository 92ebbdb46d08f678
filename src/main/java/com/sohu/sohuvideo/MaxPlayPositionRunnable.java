/*
 * Posted to the UI thread by MonitorTimer to tell the media controller that the maximum play
 * position has been reached.
 */
package com.sohu.sohuvideo;

final class MaxPlayPositionRunnable implements Runnable {
    
    final MonitorTimer outer;

	MaxPlayPositionRunnable(MonitorTimer param) {
        outer = param;
    }
	@Override
	public final void run() {
        outer.activity.mMediaController.onReachMaxPlayPosition(true);
	}
}
