/*
 * Timer task that records a user behavior event with code "9", the current play id and the current
 * time, but only while the video view is playing.
 */
package com.sohu.sohuvideo;

import com.sohu.app.statistics.StatisticsOrUpgrade;

import java.util.TimerTask;

final class PlayStatisticsTask extends TimerTask {
    final NewPlayerActivity activity;
    
	PlayStatisticsTask(NewPlayerActivity param) {
        activity = param;
    
    }
    
	@Override
	public final void run() {
        boolean shouldRecord = false;
	    // A null video view or one that is not playing records nothing on this run.
	    if(activity.sohuVideoView != null && activity.sohuVideoView.isPlaying())
            shouldRecord = true;
    
	    if(shouldRecord){
	        String s = "";
	        if(activity.playData != null)
	            s = String.valueOf(activity.playData.getPlayId());
	        new StatisticsOrUpgrade(activity.getApplicationContext()).startRecord_userBehavior("9", s, String.valueOf(System.currentTimeMillis()), "", "1");
	    }
	}
}
