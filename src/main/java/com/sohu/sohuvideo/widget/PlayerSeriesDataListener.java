/*
 * Receives series data for the player window and fills its series list. For live content, it
 * parses the raw JSON string into programs and the live time, finds the program on air from the
 * start times, and selects it. For albums, each page either replaces or extends the adapter's
 * items. If the current video is not among them, the next page is requested through the window's
 * seriesDataListener, up to MAX_SEARCH_CURRENT_VIDEO_NUM pages, and the window is then told
 * whether the video was found. isLoadingSeries stays true only while a follow-up page is pending.
 */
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

final class PlayerSeriesDataListener
  implements DataProvider.DataListener
{
  final PlayerControlPopupWindow window;
  /**
   * Pages requested so far, counting the first; raised before each follow-up request and compared
   * against the window's MAX_SEARCH_CURRENT_VIDEO_NUM.
   */
  private int searchCount = 1;
 
  PlayerSeriesDataListener(PlayerControlPopupWindow window)
  {
    this.window = window;
  }

  @Override
  public final void onDataReady(DataProvider.DataHolder dataHolder)
  {
    if (this.window.isLive)
    {
      if ((dataHolder != null) && (dataHolder.mData != null))
      {
        VideoLive videoLive = JsonDataFactory.getVideoLive((String)dataHolder.mData);
        ArrayList<LiveDetail> programs = JsonDataFactory.getLiveDetailList((String)dataHolder.mData);
        // -1 means unknown; slot 0 gets the current program's index and slot 1 the next program's
        // start offset.
        int[] currentAndNext = new int[] { -1, -1 };
        // Holds absolute start times at first; they become offsets from the live time below.
        Long[] startOffsets = new Long[programs.size()];
        for (int i = 0; i < programs.size(); i++)
          startOffsets[i] = Long.valueOf(DateUtils.parseDate(programs.get(i).getStartDate()).getTime());
        if (videoLive != null)
        {
          String liveTime = videoLive.getTime();
          if ((liveTime != null) && (!"".equals(liveTime.trim())))
          {
            long liveTimeMillis = DateUtils.parseDate(videoLive.getTime()).getTime();
            currentAndNext = new int[] { -1, -1 };
            // Offsets of each program's start relative to the live time
            for (int j = 0; j < startOffsets.length; j++)
            {
              startOffsets[j] = Long.valueOf(startOffsets[j].longValue() - liveTimeMillis);
            }
            // Sorting lets the scan find the first offset at or after zero; the indices found are
            // positions in this sorted order.
            Arrays.sort(startOffsets);
            for (int k = 0; k < startOffsets.length; k++)
            {
              // An offset of zero is a program starting exactly at the live time: it is current,
              // and the following offset, if any, goes into slot 1.
              if (startOffsets[k].longValue() == 0L)
              {
                currentAndNext[0] = k;
                if (k + 1 < startOffsets.length)
                {
                  k++;
                  currentAndNext[1] = ((int)startOffsets[k].longValue());
                }
                break;
              }
              // The first positive offset is the next program and the one before it, if any, is
              // current. Example: offsets -3600000, -600000, 1200000 give current 1 and next
              // 1200000.
              if (startOffsets[k].longValue() > 0L)
              {
                if (k - 1 >= 0)
                  currentAndNext[0] = (k - 1);
                currentAndNext[1] = ((int)startOffsets[k].longValue());
                break;
              }
            }
            // When every program started before the live time, the scan sets nothing and the last
            // one is current.
            if ((startOffsets.length > 0) && (startOffsets[startOffsets.length - 1].longValue() < 0L))
              currentAndNext[0] = (startOffsets.length - 1);
          }
        }
        PlayLiveSeriesAdapter liveAdapter = (PlayLiveSeriesAdapter)this.window.seriesLv.getAdapter();
        // If videoLive or its time is missing, index -1 is passed on and selected.
        liveAdapter.setVideoDetails(programs, currentAndNext[0]);
        liveAdapter.notifyDataSetChanged();
        this.window.seriesLv.setSelection(currentAndNext[0]);
      }
    }
    else
    {
      AlbumVideoListData videoList = (AlbumVideoListData)dataHolder.mParsedObject;
      // A missing or empty page ends loading and leaves the list unchanged.
      if ((videoList == null) || (videoList.getVideos() == null) || (videoList.getVideos().size() == 0))
      {
        this.window.isLoadingSeries = false;
        return;
      }
      PlaySeriesAdapter seriesAdapter = (PlaySeriesAdapter)this.window.seriesLv.getAdapter();
      // The first page fills an empty adapter; later pages are appended to it.
      if (seriesAdapter.getVideoDetails() == null)
        seriesAdapter.setVideoDetails(videoList.getVideos());
      else
        seriesAdapter.appendVideoDetails(videoList.getVideos());
      int currentIndex = seriesAdapter.indexOfCurrentVideo();
      // Current video not loaded yet: fetch the next page and search again
      if ((currentIndex == -1) && (this.window.seriesLv.getCount() < this.window.mediaControllerInfo.getSeriesNum()) && (this.searchCount < this.window.MAX_SEARCH_CURRENT_VIDEO_NUM))
      {
        // The counter is raised before the URL is built, so the first follow-up asks for page 2;
        // the response is parsed as the type captured by SearchSeriesTypeToken.
        String nextPageUrl = this.window.mediaControllerExt.getSeriesUrl(++this.searchCount, this.window.mNumPerPage);
        this.window.isLoadingSeries = true;
        DataProvider.getInstance().getOpenAPIData(nextPageUrl, this.window.seriesDataListener, new SearchSeriesTypeToken(this).getType(), true);
        // Returning here skips the reset at the bottom, so isLoadingSeries stays true while the
        // follow-up page is loading.
        return;
      }
      // Reached when the video was found, all series items are loaded, or the page limit was hit.
      seriesAdapter.notifyDataSetChanged();
      this.window.seriesLv.setSelection(currentIndex);
      if (currentIndex == -1)
      {
        // Not-found is reported only when the page limit was reached, so running out of items
        // first reports nothing.
        if ((this.searchCount == this.window.MAX_SEARCH_CURRENT_VIDEO_NUM) && (this.window.mediaControllerExt != null))
          this.window.mediaControllerExt.onCurrentVideoNotFound();
      }
      else if (this.window.mediaControllerExt != null)
      {
        this.window.mediaControllerExt.onCurrentVideoFound(currentIndex);
      }
    }
    this.window.isLoadingSeries = false;
  }

  @Override
  public final void onNoData(int code)
  {
    // A failed request only ends the loading state; the list keeps its current items.
    this.window.isLoadingSeries = false;
  }
}
