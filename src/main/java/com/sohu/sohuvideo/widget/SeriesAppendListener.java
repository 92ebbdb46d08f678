/*
 * Appends one more page of series videos to the player window's list and refreshes it. A missing
 * or empty page, and a failed request, only clear isLoadingSeries and leave the list as it is.
 */
package com.sohu.sohuvideo.widget;

import com.sohu.app.DataProvider;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.sohuvideo.adapter.PlaySeriesAdapter;

final class SeriesAppendListener
  implements DataProvider.DataListener
{
  final PlayerControlPopupWindow window;

  SeriesAppendListener(PlayerControlPopupWindow window)
  {
    this.window = window;
  }

  @Override
  public final void onDataReady(DataProvider.DataHolder dataHolder)
  {
    AlbumVideoListData videoList = (AlbumVideoListData)dataHolder.mParsedObject;
    if ((videoList == null) || (videoList.getVideos() == null) || (videoList.getVideos().size() == 0))
    {
      this.window.isLoadingSeries = false;
      return;
    }
    PlaySeriesAdapter seriesAdapter = (PlaySeriesAdapter)this.window.seriesLv.getAdapter();
    // Always appends, never replaces, so earlier pages stay in the adapter.
    seriesAdapter.appendVideoDetails(videoList.getVideos());
    // Without this call the list would not show the appended items.
    seriesAdapter.notifyDataSetChanged();
    this.window.isLoadingSeries = false;
  }

  @Override
  public final void onNoData(int code)
  {
    this.window.isLoadingSeries = false;
  }
}
