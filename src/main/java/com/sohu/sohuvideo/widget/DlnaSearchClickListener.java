/*
 * Click handler that starts a DLNA device search and reports each outcome to dlnaHandler. If the
 * network state is not 1, it sends message 5 and stops. For fee content (getTvIsFee() == 1) it
 * sends message 4 and stops: with a login prompt when there is no user, or a VIP prompt when the
 * order store is not pending. Otherwise, if no search is running, it sends message 3 and starts a
 * DlnaSearchThread.
 */
package com.sohu.sohuvideo.widget;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.sohutvapp.order.OrderInfoStore;
import com.sohu.tvpay1602.R;

final class DlnaSearchClickListener implements View.OnClickListener {
	
	final PlayerControlPopupWindow popupWindow;
	
	DlnaSearchClickListener( PlayerControlPopupWindow popupWindow ) {
		this.popupWindow = popupWindow;
	}

	public final void onClick(View v) {
		if (NetTools.checkNetState(popupWindow.playActivity) != 1) {
			Message msg = popupWindow.dlnaHandler.obtainMessage(5);
			popupWindow.dlnaHandler.sendMessage(msg);
			return;
		}
		if (popupWindow.playData.getTvIsFee() == 1) {
			Message msg = new Message();
			Bundle b = new Bundle();
			if (popupWindow.sohuUser == null) {
				msg.what = 4;
				b.putString("msg",
						popupWindow.playActivity.getString(R.string.vip_login_message));
				msg.setData(b);
				popupWindow.dlnaHandler.sendMessage(msg);
				return;
			}
            if (!OrderInfoStore.getInstance().isPending()) {
				msg.what = 4;
				b.putString("msg",
						popupWindow.playActivity.getString(R.string.vip_user_message));
				msg.setData(b);
				popupWindow.dlnaHandler.sendMessage(msg);
				return;
			}
		}
		// isSearching is set right after the thread starts, so repeated clicks don't start a
		// second search; isCancelSearch is reset for the new search.
		if (!popupWindow.isSearching) {
			popupWindow.isFirst = true;
			Message msg = new Message();
			msg.what = 3;
			popupWindow.dlnaHandler.sendMessage(msg);
			new DlnaSearchThread(this).start();
			popupWindow.isSearching = true;
			popupWindow.isCancelSearch = false;
		} 
	}
}
