package com.sohu.common.play;

import android.content.Context;

import com.sohu.common.play.media.MediaPlayerProxy;

/**
 * 创建媒体播放器的工厂类
 * 
 * 
 */
public final class PlayerFactory {

	public static int playerType = 0;
	
	/**
	 * 创建播放器
	 * 
	 * @param whichPlayer 播放器类型（0: 系统播放器，1: 自定义播放器）
	 * @param context 上下文
	 * @return 播放器，类型未知时为 null
	 */
	public static VideoPlayer createPlayer(int whichPlayer, Context context) {
		// Stays null for any type other than 0 or 1, so callers must check the result before use.
		VideoPlayer player = null;
		switch (whichPlayer) {
			case 0: {
				player = new SystemVideoPlayer();
			}
			break;
			case 1: {
				player = new MediaPlayerProxy(context);
			}
			break;
			default:
			break;
		}
		return player;
	}
	
}
