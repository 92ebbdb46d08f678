/*
 * Handler that turns codes sent by the progress thread and listeners into popup actions on its own
 * thread. 1 hides the popup, 2 refreshes the progress bar, 5 finishes the play activity, 6 and 7
 * report buffering start and end, and 8 signals that the end time was passed. A missing activity
 * or listener makes its code a no-op, and unknown codes are ignored.
 */
package com.sohu.sohuvideo.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 更新、显示、隐藏等处理message
 * File Name: PlayerControlHandler.java 
 */
final class PlayerControlHandler extends Handler {
	
	final PlayerControlPopupWindow popupWindow;
	
	PlayerControlHandler( PlayerControlPopupWindow popupWindow ) {
		super();
		this.popupWindow = popupWindow;
	}

	@Override
	public final void handleMessage( Message msg ) {
		switch ( msg.what ) {
		case 1:
			popupWindow.hide();
			break;
		case 2:
			popupWindow.updateProgressBar();
			break;
		case 5:
			if (popupWindow.playActivity != null) {
				popupWindow.playActivity.finish();
			}
			break;
		case 6:  // 缓冲开始 
			   if(popupWindow.mIPlayerBufferingListener != null){
				   popupWindow.mIPlayerBufferingListener.onBufferingStart();
			   }
			break;
		case 7: //缓冲结束
			  if(popupWindow.mIPlayerBufferingListener != null){
				  popupWindow.mIPlayerBufferingListener.onBufferingEnd();
			  }
			break;
		case 8:
			// 到达片尾时间
            if (popupWindow.mICompleteListener != null){
				popupWindow.mICompleteListener.onComplete();
			}
            break;
		default:
			break;
		}
	}
}
