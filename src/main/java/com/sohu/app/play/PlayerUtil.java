/*
 * Both methods call SohuMediaPlayer.getIsSupportSohuPlayer(). initSohuPlayer calls it on a new
 * thread and discards the result, while isSohuPlayerAvailable calls it on the caller's thread.
 */
package com.sohu.app.play;

import com.sohu.player.SohuMediaPlayer;

public class PlayerUtil {

	public static void initSohuPlayer(){
		 new Thread() {  
	            public void run() {  
	            	SohuMediaPlayer.getIsSupportSohuPlayer();
	            }
		 }.start(); 
	}
	
	/**
	 * 自建播放内核是否可用
	 * 
	 * @return 可用返回true, 否则false
	 */
	public static boolean isSohuPlayerAvailable(){
		return SohuMediaPlayer.getIsSupportSohuPlayer();
	}
	
}
