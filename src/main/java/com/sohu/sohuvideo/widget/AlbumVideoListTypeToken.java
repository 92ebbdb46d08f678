/*
 * Gson TypeToken subclass capturing the generic type OpenAPIResponse<AlbumVideoListData>, so
 * SeriesScrollListener can pass its reflected Type when requesting the next series page.
 */
package com.sohu.sohuvideo.widget;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumVideoListTypeToken extends
        TypeToken<OpenAPIResponse<AlbumVideoListData>> {

    final SeriesScrollListener seriesScrollListener;

    AlbumVideoListTypeToken( SeriesScrollListener seriesScrollListener ) {
        super();
        this.seriesScrollListener = seriesScrollListener;
    }
}
