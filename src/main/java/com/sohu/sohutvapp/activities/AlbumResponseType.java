/*
 * Gson type token for the album response; being a subclass, it keeps the full
 * OpenAPIResponse<Album> generic type at runtime so the parser can use it.
 */
package com.sohu.sohutvapp.activities;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.Album;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumResponseType extends TypeToken<OpenAPIResponse<Album>> {

    final VideoDetailActivity activity;

    AlbumResponseType(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }
}
