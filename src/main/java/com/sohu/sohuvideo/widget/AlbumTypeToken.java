/*
 * Gson TypeToken subclass that captures OpenAPIResponse of AlbumVideoListData as a parse type, and
 * keeps a reference to the player control window.
 */
package com.sohu.sohuvideo.widget;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumTypeToken extends TypeToken<OpenAPIResponse<AlbumVideoListData>>
{
  final PlayerControlPopupWindow window;

  AlbumTypeToken(PlayerControlPopupWindow window)
  {
    this.window = window;
  }
}
