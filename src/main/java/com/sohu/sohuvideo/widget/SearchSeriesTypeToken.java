/*
 * Gson TypeToken subclass that captures OpenAPIResponse of AlbumVideoListData for follow-up series
 * pages, and keeps a reference to the data listener.
 */
package com.sohu.sohuvideo.widget;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class SearchSeriesTypeToken extends TypeToken<OpenAPIResponse<AlbumVideoListData>>
{
  final PlayerSeriesDataListener listener;

  SearchSeriesTypeToken(PlayerSeriesDataListener paramPlayerSeriesDataListener)
  {
    this.listener = paramPlayerSeriesDataListener;
  }
}
