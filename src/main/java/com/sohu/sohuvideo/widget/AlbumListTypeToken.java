/*
 * Gson TypeToken subclass that captures the full generic type OpenAPIResponse of
 * AlbumVideoListData for parsing, and keeps a SeriesToggleListener reference.
 */
package com.sohu.sohuvideo.widget;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumListTypeToken extends TypeToken<OpenAPIResponse<AlbumVideoListData>>
{
  final SeriesToggleListener listener;

  AlbumListTypeToken(SeriesToggleListener listener)
  {
    this.listener = listener;
  }
}
