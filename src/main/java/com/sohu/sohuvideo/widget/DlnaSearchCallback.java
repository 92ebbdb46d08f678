/*
 * Sends device search results to the window's handler as messages, so the dialog and adapter work
 * runs on the handler's thread. The isFirst flag makes only the first non-empty result send code
 * 0, which opens the device list. Every non-empty result then sends the full list as code 2.
 */
package com.sohu.sohuvideo.widget;

import android.os.Message;

import com.sohu.common.log.LogHelper;
import com.sohu.sohuvideo.dlna.callback.DeviceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * dlna搜索
 */
final class DlnaSearchCallback implements DeviceListener {

	final PlayerControlPopupWindow window;

	DlnaSearchCallback(PlayerControlPopupWindow playerControlPopupWindow) {
		window = playerControlPopupWindow;
	}

	@Override
	public void onDevicesFound(List<String> devices, boolean isSearchFinish) {
		int deviceSize = devices.size();
		LogHelper.debug(" onDeviceSearchResponse device size "
				+ deviceSize + " , isFirst " + window.isFirst);
		
		// isSearching is cleared only by the result that ends the search.
		if(isSearchFinish) {
			window.isSearching = false;
		}

		if (deviceSize > 0) {
			if (window.isFirst) {
				// 首次发现设备
				Message msg1 = window.dlnaHandler.obtainMessage(0);
				msg1.what = 0;
				window.dlnaHandler.sendMessage(msg1);
				window.isFirst = false;
			}

			// 更新设备列表
			Message msg = window.dlnaHandler.obtainMessage(2);
			msg.what = 2;
			// The cast needs the listener to pass an ArrayList at run time.
			msg.getData().putStringArrayList("devices",
					(ArrayList<String>) devices);
			window.dlnaHandler.sendMessage(msg);
		} else if (isSearchFinish) {
			window.setWifiState();
		}

	}
}
