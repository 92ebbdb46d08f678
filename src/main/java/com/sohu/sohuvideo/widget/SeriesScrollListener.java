/*
 * Scroll listener for the series list. When scrolling goes idle or a touch scroll begins, it
 * re-shows the popup. When the last item is visible and fewer items are loaded than
 * getSeriesNum(), it requests the next page, with appenderiesDataListener as the callback.
 * isLoadingSeries is set before the request, so later scrolls don't repeat it while the flag stays
 * set.
 */
package com.sohu.sohuvideo.widget;

import android.widget.AbsListView;

import com.sohu.app.DataProvider;
import com.sohu.common.log.LogHelper;

final class SeriesScrollListener implements AbsListView.OnScrollListener{
		final PlayerControlPopupWindow popupWindow;
		SeriesScrollListener(PlayerControlPopupWindow popupWindow) {
			this.popupWindow = popupWindow;
		}
		/**
		 * Same as the one-argument constructor; the byte argument is not used.
		 */
		SeriesScrollListener(PlayerControlPopupWindow popupWindow, byte ignored) {
			this(popupWindow);
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				popupWindow.show();
				// 滚动到底部时加载下一页选集
				if (view.getLastVisiblePosition() + 1 == view.getCount()) {
					if(view.getCount() < popupWindow.mediaControllerInfo.getSeriesNum() && !popupWindow.isLoadingSeries){//如果当前count过少，还需要积压数据
                    // The page number is count / mNumPerPage + 1; e.g. 40 loaded items at 20 per
                    // page request page 3.
                    String albumUrl = popupWindow.mediaControllerExt.getSeriesUrl(view.getCount() / popupWindow.mNumPerPage + 1, popupWindow.mNumPerPage);
					LogHelper.debugTagged("PlayerControlPopupWindow", "1218:"+albumUrl);
					popupWindow.isLoadingSeries = true;
					DataProvider.getInstance().getOpenAPIData(
							albumUrl,
							popupWindow.appenderiesDataListener,
							new AlbumVideoListTypeToken(SeriesScrollListener.this).getType(), true);
					}

				}
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}
