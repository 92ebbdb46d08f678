/*
 * Polling loop that runs about once a second until isDestroy is set, and not at all for live
 * streams. While there is no player or the screen is off, it only waits. Otherwise it copies the
 * player position into currentPosition and infers low-definition buffering (messages 6 and 7). It
 * takes duration from the free-play limit or the player. It then ends play past the free limit
 * (5), fires the end-time message (8) and asks for progress refreshes (2).
 */
package com.sohu.sohuvideo.widget;

import com.sohu.app.play.entity.DefinitionType;
import com.sohu.common.log.LogHelper;

/**
 * 更新进度条线程
 * File Name: PlayerProgressThread.java 
 */
final class PlayerProgressThread extends Thread {
	
	final PlayerControlPopupWindow popupWindow;
	
	PlayerProgressThread( PlayerControlPopupWindow popupWindow ) {
		super();
		this.popupWindow = popupWindow;
	}
	
	public final void run() {
		LogHelper.infoTagged("0414", "isDestroy:" + popupWindow.isDestroy);
		while (!popupWindow.isDestroy && !popupWindow.isLive) { // 如果为源码直播，则不更新进度条
			LogHelper.infoTagged("0414", "player:" + popupWindow.player);
			try {
				LogHelper.infoTagged("isplayingfromfrom", "playercontrol 461");
				if (popupWindow.player == null) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						LogHelper.logException(e);
					}
					continue;
				}
				if (popupWindow.screenOff) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						LogHelper.logException(e);
					}
					continue;
				}
				int pos = popupWindow.player.getCurrentPosition();
				if (pos > 0) {
					// An unchanged position while playing in low definition counts as buffering;
					// any movement ends it.
					if (popupWindow.currentPosition == pos) {
						if (popupWindow.mediaControllerInfo.getCurrentDefinition() == DefinitionType.LOWDEFINITION // 当前码率为低清
								&& popupWindow.player.isPlaying()) { // 暂停后不执行
							popupWindow.handler.sendEmptyMessage(6);
						}

					} else {
						// 这里判断码率类型的信息
						if (popupWindow.mediaControllerInfo.getCurrentDefinition() == DefinitionType.LOWDEFINITION) { // 当前码率为低清
							popupWindow.handler.sendEmptyMessage(7);
						}

						// Positions past duration are not stored, so currentPosition stays within
						// the bar's range; while duration is still 0, nothing is stored.
						if (pos <= popupWindow.duration){
							popupWindow.currentPosition = pos;
						}
					}
				}

				if (popupWindow.duration <= 0) { // 时长未知时才获取
					if(popupWindow.noFeePlayDuration != -1)
						// 免费播放时长
						popupWindow.duration = popupWindow.noFeePlayDuration;
					else
						// 视频长度
						popupWindow.duration =  popupWindow.player.getDuration();
				}
				

			} catch (Exception e) {
				LogHelper.logException(e);
			}

			// 超过免费播放时长则结束播放. The player's own position is compared: currentPosition never
			// passes the limit, since it stands in for the duration and larger positions are not stored.
			if(popupWindow.noFeePlayDuration != -1 && popupWindow.player != null
					&& popupWindow.player.getCurrentPosition() > popupWindow.noFeePlayDuration){
				popupWindow.handler.sendEmptyMessage(5);
				// Breaking ends the polling thread once the handler has been asked to finish the
				// activity.
				break;
			}
			
			if (popupWindow.tvEndTime > 0 && popupWindow.currentPosition > popupWindow.tvEndTime * 1000) {
                // Cleared before sending so the end-time message fires at most once; tvEndTime is
                // scaled by 1000 before comparing, e.g. 120 triggers past 120000.
                popupWindow.tvEndTime = 0;
                popupWindow.handler.sendEmptyMessage(8);
            }
			
			LogHelper.infoTagged("0414", "duration:" + popupWindow.duration);
            if (popupWindow.isUpdateProgressBar) {
				popupWindow.handler.sendEmptyMessage(2);
			}

			try {
				sleep(1000);
			} catch (InterruptedException e) {
				LogHelper.logException(e);
			}
		}
	}
}
