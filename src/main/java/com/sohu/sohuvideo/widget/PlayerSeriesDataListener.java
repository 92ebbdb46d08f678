package com.sohu.sohuvideo.widget;

import com.sohu.app.DataProvider;
import com.sohu.app.entity.LiveDetail;
import com.sohu.app.entity.VideoLive;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.parser.json.JsonDataFactory;
import com.sohu.common.util.DateUtils;
import com.sohu.sohuvideo.adapter.PlayLiveSeriesAdapter;
import com.sohu.sohuvideo.adapter.PlaySeriesAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles a series response: a live schedule in live mode, otherwise a page of album videos that
 * may trigger more pages to find the current video.
 */
final class PlayerSeriesDataListener
  implements DataProvider.DataListener
{
  final PlayerControlPopupWindow window;
  /**
   * Pages requested so far; starts at 1 so the first follow-up asks for page 2.
   */
  private int searchCount = 1;
 
  PlayerSeriesDataListener(PlayerControlPopupWindow paramPlayerControlPopupWindow)
  {
    this.window = paramPlayerControlPopupWindow;
  }

  @Override
  public final void onDataReady(DataProvider.DataHolder paramDataHolder)
  {
    if (this.window.isLive)
    {
      if ((paramDataHolder != null) && (paramDataHolder.mData != null))
      {
        VideoLive localVideoLive = JsonDataFactory.getVideoLive((String)paramDataHolder.mData);
        ArrayList<LiveDetail> localArrayList = JsonDataFactory.getLiveDetailList((String)paramDataHolder.mData);
        // [0] is the index of the current program, [1] the milliseconds until the next start; both
        // stay -1 when unknown.
        int[] arrayOfInt = new int[] { -1, -1 };
        Long[] arrayOfLong = new Long[localArrayList.size()];
        for (int i = 0; i < localArrayList.size(); i++)
          arrayOfLong[i] = Long.valueOf(DateUtils.parseDate(localArrayList.get(i).getStartDate()).getTime());
        if (localVideoLive != null)
        {
          String liveTime = localVideoLive.getTime();
          if ((liveTime != null) && (!"".equals(liveTime.trim())))
          {
            long l1 = DateUtils.parseDate(localVideoLive.getTime()).getTime();
            arrayOfInt = new int[] { -1, -1 };
            // Offsets of each program's start relative to the live time
            for (int j = 0; j < arrayOfLong.length; j++)
            {
              long l2 = arrayOfLong[j].longValue();
              arrayOfLong[j] = Long.valueOf(l2 - l1);
            }
            // Indices below refer to this sorted order.
            Arrays.sort(arrayOfLong);
            for (int k = 0; k < arrayOfLong.length; k++)
            {
              // Example: offsets -3600000, 0, 1800000 give [1, 1800000].
              if (arrayOfLong[k].longValue() == 0L)
              {
                arrayOfInt[0] = k;
                if (k + 1 < arrayOfLong.length)
                {
                  k++;
                  arrayOfInt[1] = ((int)arrayOfLong[k].longValue());
                }
                break;
              }
              // Example: offsets -600000, 900000 give [0, 900000]; if the first start is already
              // ahead, [0] stays -1.
              if (arrayOfLong[k].longValue() > 0L)
              {
                if (k - 1 >= 0)
                  arrayOfInt[0] = (k - 1);
                arrayOfInt[1] = ((int)arrayOfLong[k].longValue());
                break;
              }
            }
            if ((arrayOfLong.length > 0) && (arrayOfLong[arrayOfLong.length - 1].longValue() < 0L))
              arrayOfInt[0] = (arrayOfLong.length - 1);
          }
        }
        PlayLiveSeriesAdapter localPlayLiveSeriesAdapter = (PlayLiveSeriesAdapter)this.window.seriesLv.getAdapter();
        localPlayLiveSeriesAdapter.setVideoDetails(localArrayList, arrayOfInt[0]);
        localPlayLiveSeriesAdapter.notifyDataSetChanged();
        this.window.seriesLv.setSelection(arrayOfInt[0]);
      }
    }
    else
    {
      AlbumVideoListData localAlbumVideoListData = (AlbumVideoListData)paramDataHolder.mParsedObject;
      if ((localAlbumVideoListData == null) || (localAlbumVideoListData.getVideos() == null) || (localAlbumVideoListData.getVideos().size() == 0))
      {
        this.window.isLoadingSeries = false;
        return;
      }
      PlaySeriesAdapter localPlaySeriesAdapter = (PlaySeriesAdapter)this.window.seriesLv.getAdapter();
      if (localPlaySeriesAdapter.getVideoDetails() == null)
        localPlaySeriesAdapter.setVideoDetails(localAlbumVideoListData.getVideos());
      else
        localPlaySeriesAdapter.appendVideoDetails(localAlbumVideoListData.getVideos());
      int n = localPlaySeriesAdapter.indexOfCurrentVideo();
      // Current video not loaded yet: fetch the next page and search again
      if ((n == -1) && (this.window.seriesLv.getCount() < this.window.mediaControllerInfo.getSeriesNum()) && (this.searchCount < this.window.MAX_SEARCH_CURRENT_VIDEO_NUM))
      {
        String str3 = this.window.mediaControllerExt.getSeriesUrl(++this.searchCount, this.window.mNumPerPage);
        this.window.isLoadingSeries = true;
        DataProvider.getInstance().getOpenAPIData(str3, this.window.seriesDataListener, new SearchSeriesTypeToken(this).getType(), true);
        return;
      }
      localPlaySeriesAdapter.notifyDataSetChanged();
      this.window.seriesLv.setSelection(n);
      if (n == -1)
      {
        // Not-found is reported only when the page limit was hit, not when every item loaded
        // without a match.
        if ((this.searchCount == this.window.MAX_SEARCH_CURRENT_VIDEO_NUM) && (this.window.mediaControllerExt != null))
          this.window.mediaControllerExt.onCurrentVideoNotFound();
      }
      else if (this.window.mediaControllerExt != null)
      {
        this.window.mediaControllerExt.onCurrentVideoFound(n);
      }
    }
    this.window.isLoadingSeries = false;
  }

  @Override
  public final void onNoData(int paramInt)
  {
    this.window.isLoadingSeries = false;
  }
}
