/*
 * Polls the renderer about once a second for playback position and track length while the
 * activity's isRunning flag holds. It stores both on the activity and posts handler code 3 so
 * progress can be redrawn. A single run keeps looping rather than relying on the timer to repeat
 * it, and a renderer error ends it.
 */
package com.sohu.sohuvideo;

import android.os.Message;

import com.sohu.common.log.LogHelper;
import com.sohu.sohuvideo.dlna.exception.DlnaException;

import java.util.Map;
import java.util.TimerTask;

/**
 * 固定时间轮询监听当前slave device播放位置时间
 */
final class PositionPollTask extends TimerTask{

	final DLNAControlActivity activity;
	
	PositionPollTask(DLNAControlActivity context) {
		activity = context;
	}

	@Override
	public final void run() {
		
		while (activity.isRunning) {
			try {
				
				// 	暂停中
				if (activity.isPause) {	
					LogHelper.debug("Player is paused");
					Thread.sleep(1000);
					continue;
				}
				
				//  获取当前device的播放信息：播放位置及时长
				Map<String,String> positionMap=activity.dlna.getPositionInfo();
				String currentpostion = positionMap.get("RelTime");
				LogHelper.debug("************currentpostion : " + currentpostion);
				
				
				if (currentpostion != null && !"".equals(currentpostion)) {
					activity.currentPlayTime = activity.convertMovieDurationToM(currentpostion);
					String trackDur = positionMap.get("TrackDuration");
					if (trackDur != null && !"".equals(trackDur)) {
						activity.movieDur = activity.convertMovieDurationToM(trackDur) ;
						// Code 3 is posted only for a positive length that the position has not
						// passed, e.g. 30000 of 600000. It is never posted for a length of 0 or a
						// position past the end.
						if (activity.movieDur > 0 && activity.currentPlayTime <= activity.movieDur) {
							Message msg = activity.handler.obtainMessage(3);
							msg.what = 3;
							activity.handler.sendMessage(msg);
						}
					}
					
					Thread.sleep(1000);
					LogHelper.debug("************currentpostion : " + currentpostion + " currentPlayTime " + activity.currentPlayTime);
				} else {
					LogHelper.warn("position is null ");
					Thread.sleep(1000);
				}
			} catch (DlnaException e) {
				// The device is gone; PlayStatusPollThread closes the screen.
				e.printStackTrace();
				return;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	
	}
	
}
