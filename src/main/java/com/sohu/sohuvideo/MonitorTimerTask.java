/*
 * Repeating task that runs the max-position check on the shared PlayDataUtil.monitorTimer, which
 * must be a MonitorTimer for the casts to work.
 */
package com.sohu.sohuvideo;

import com.sohu.app.play.PlayDataUtil;

import java.util.TimerTask;

final class MonitorTimerTask extends TimerTask {
    final NewPlayerActivity activity;
    
	MonitorTimerTask(NewPlayerActivity param) {
	    activity = param;
	}
	
	@Override
	public final void run() {
	    try {
	        if(PlayDataUtil.monitorTimer != null)
	            ((MonitorTimer)PlayDataUtil.monitorTimer).checkMaxPlayPosition();
	    } catch(Exception e) {
	        e.printStackTrace();
	        if(PlayDataUtil.monitorTimer != null)
	            ((MonitorTimer)PlayDataUtil.monitorTimer).cancel();
	    }
	}
}
