/*
 * Routes clicks on the DLNA control screen's buttons. Episode changes run on the calling thread by
 * moving the play order and fetching again. Seek, play/pause and mute each start a worker thread
 * that talks to the renderer. Any exception from a branch is swallowed.
 */
package com.sohu.sohuvideo;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
	
	final DLNAControlActivity activity;
	
	ControlClickListener(DLNAControlActivity context) {
		activity = context;
	}
	
	// 	播放控制按钮点击事件中统一捕获异常
	@Override
	public final void onClick(View v) {
		try {
			
			// 	上一首或上一集
			if (activity.button_play_previous.equals(v)) {
				activity.delLastSaveTagInLoop();
				int currentOrder = activity.mPlayData.getPlayOrder();
				// Play order counts from 1, so at order 1 nothing moves, although the saved tag
				// has already been deleted.
				if (currentOrder - 1 > 0) {
					currentOrder--;
					activity.mPlayData.setPlayOrder(currentOrder);
					activity.getUrlAndPlay();
				}
				return;
			}
			
			// 	快退
			if (activity.button_play_back.equals(v)) {
				new RewindThread(this).start();
				return;
			} 
			
			//  播放/暂停
			if (activity.button_playorpause.equals(v)) {
				new PlayPauseThread(this).start();
				return;
			} 
			
			//  快进
			if (activity.button_play_forward.equals(v) ) {
				new ForwardThread(this).start();
				return;	
			} 
			
			// 	下一首或下一集
			if ( activity.button_play_next.equals(v) ) {
				
				activity.delLastSaveTagInLoop();
				
				int currentOrder = activity.mPlayData.getPlayOrder();
				int vcount = activity.mPlayData.getVcount();
				// Stops at the album count: with vcount 10 and order 10, the order stays 10 and
				// nothing is fetched.
				if ((currentOrder + 1) <= vcount) {
					currentOrder++;
					activity.mPlayData.setPlayOrder(currentOrder);
					activity.getUrlAndPlay();
				}
				return;
			} 
			
			//  静音
			if (activity.button_mute.equals(v)) {
				new MuteThread(this).start();
				return;
			} 
			
			//  返回
			if (activity.button_back.equals(v)) {
				activity.finish();
				return;
			}
		} catch (Exception e) {
			
		}
	}

}
