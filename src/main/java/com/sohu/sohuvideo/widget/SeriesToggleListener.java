/*
 * Shows or hides the series panel on each click. When it opens with nothing loaded, it starts one
 * request whose results go to seriesDataListener. isLoadingSeries keeps a second request from
 * starting while one is pending.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

import com.sohu.app.DataProvider;
import com.sohu.common.log.LogHelper;
import com.sohu.sohuvideo.adapter.PlayLiveSeriesAdapter;
import com.sohu.sohuvideo.adapter.PlaySeriesAdapter;

final class SeriesToggleListener implements View.OnClickListener {

	final PlayerControlPopupWindow window;

	SeriesToggleListener(PlayerControlPopupWindow playerControlPopupWindow) {
		window = playerControlPopupWindow;
	}

	@Override
	public void onClick(View v) {
		if (window.seriesLl.getVisibility() != View.VISIBLE) {
			window.seriesLl.setVisibility(View.VISIBLE);
			// Live series count as unloaded when the adapter's list is empty. Non-live series
			// count as unloaded when their details are still null.
			if (window.isLive) {
				if (!window.isLoadingSeries&&((PlayLiveSeriesAdapter) window.seriesLv.getAdapter())
						.getVideoDetails().size() == 0) {
					String nextUrl = window.mediaControllerExt.getLiveSeriesUrl();
					// The flag is set before the request, so quick repeat clicks send nothing
					// more.
					window.isLoadingSeries = true;
					DataProvider.getInstance().getData(
							nextUrl, window.seriesDataListener, 0);
				}
			} else {
				if (!window.isLoadingSeries&&((PlaySeriesAdapter) window.seriesLv.getAdapter())
						.getVideoDetails() == null) {
					// 请求第一页
					String nextUrl = window.mediaControllerExt.getSeriesUrl(
							1, window.mNumPerPage);
					LogHelper.debugTagged("PlayerControlPopupWindow", "1154:"+nextUrl);
					window.isLoadingSeries = true;
					DataProvider.getInstance().getOpenAPIData(nextUrl,
							window.seriesDataListener,new AlbumListTypeToken(this).getType(),true);
				}
			}
		} else {
			// Hiding the panel doesn't stop a pending request, so isLoadingSeries stays set until
			// that request clears it.
			window.seriesLl.setVisibility(View.GONE);
		}
	}
}
