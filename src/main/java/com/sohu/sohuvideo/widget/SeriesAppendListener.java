package com.sohu.sohuvideo.widget;

import com.sohu.app.DataProvider;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.sohuvideo.adapter.PlaySeriesAdapter;

/**
 * Appends the next page of series videos to the adapter.
 */
final class SeriesAppendListener
  implements DataProvider.DataListener
{
  final PlayerControlPopupWindow window;

  SeriesAppendListener(PlayerControlPopupWindow paramPlayerControlPopupWindow)
  {
    this.window = paramPlayerControlPopupWindow;
  }

  @Override
  public final void onDataReady(DataProvider.DataHolder paramDataHolder)
  {
    AlbumVideoListData localAlbumVideoListData = (AlbumVideoListData)paramDataHolder.mParsedObject;
    // An empty or missing page leaves the adapter unchanged.
    if ((localAlbumVideoListData == null) || (localAlbumVideoListData.getVideos() == null) || (localAlbumVideoListData.getVideos().size() == 0))
    {
      this.window.isLoadingSeries = false;
      return;
    }
    PlaySeriesAdapter localPlaySeriesAdapter = (PlaySeriesAdapter)this.window.seriesLv.getAdapter();
    localPlaySeriesAdapter.appendVideoDetails(localAlbumVideoListData.getVideos());
    localPlaySeriesAdapter.notifyDataSetChanged();
    // The loading flag is cleared on every path, so another page can be requested.
    this.window.isLoadingSeries = false;
  }

  @Override
  public final void onNoData(int paramInt)
  {
    this.window.isLoadingSeries = false;
  }
}
