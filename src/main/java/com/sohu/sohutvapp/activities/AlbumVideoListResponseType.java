/*
 * Gson type token for one page of album videos; it is subclassed so the parameterized
 * OpenAPIResponse<AlbumVideoListData> type survives erasure and can be handed to the parser.
 */
package com.sohu.sohutvapp.activities;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumVideoListResponseType extends
    TypeToken<OpenAPIResponse<AlbumVideoListData>> {

    final VideoDetailActivity activity;

    AlbumVideoListResponseType(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }
}
