/*
 * Turns DLNA search and toast messages into UI actions on the window, switching on what codes 0 to
 * 5. Codes 0 and 2 come from DlnaSearchCallback. Code 0 swaps the waiting dialog for the device
 * list. Code 2 merges found names into the window's deviceNames list that backs dlnaAdapter. The
 * back-key flag isCancelSearch, set by SearchKeyListener, stops the list or the not-found toast
 * from appearing after the user backs out.
 */
package com.sohu.sohuvideo.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sohu.app.widgetHelper.ToastTools;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;

final class DlnaMessageHandler extends Handler {

	final PlayerControlPopupWindow window;

	DlnaMessageHandler(PlayerControlPopupWindow playerControlPopupWindow) {
		window = playerControlPopupWindow;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 首次发现设备
			window.disMissDialog();

			if (!window.isCancelSearch) {
				window.showDeviceListDialog();
			}
			break;
		case 1:// 未搜索到设备
			window.disMissDialog();

			// Warns only if no earlier batch added any names, so a search that found devices
			// earlier ends quietly.
			if(window.deviceNames.size() == 0) {
				if (!window.isCancelSearch && !window.playActivity.isFinishing()) {
					window.showToast(window.playActivity.getResources().getString(
							R.string.deviceNotFound), Toast.LENGTH_LONG);
				}
			}
			break;
		case 2:// 更新adapter
			boolean isUpdate = false;
			Bundle deviceBundle = msg.getData();
			ArrayList<String> deviceNames = deviceBundle
					.getStringArrayList("devices");

			// Adds only names not already listed, so repeated batches from the callback don't
			// duplicate rows. With [A] listed and [A, B] arriving, B is added and the adapter is
			// told once. A batch of just [A] triggers no refresh.
			for (String name : deviceNames) {
				if (!window.deviceNames.contains(name)) {
					window.deviceNames.add(name);
					isUpdate = true;
				}
			}
			if (isUpdate) {
				window.dlnaAdapter.notifyDataSetChanged();
			}
			break;
		case 3:// 重新搜索设备
			// Clears and refreshes first, so the search dialog opens over an empty list.
			window.deviceNames.clear();
			window.dlnaAdapter.notifyDataSetChanged();
			window.showSearchDeviceDialog();
			break;
		case 4:// 弹出toast
			Bundle bundle = msg.getData();
			String str = bundle.getString("msg");
			// Null, empty and whitespace-only texts show nothing.
			boolean bshow = !(str == null || "".equals(str.trim()));
			if (bshow && !window.playActivity.isFinishing()) {
				ToastTools.getToast(window.playActivity, str).show();
			}
			break;
		case 5:
			// wifi提示toast
			if (!window.playActivity.isFinishing()) {
				ToastTools.getToast(window.playActivity, window.playActivity
						.getString(R.string.dlna_wifi)).show();
			}
			break;
		default:
			break;
		}
	}
}
