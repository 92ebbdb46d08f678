/*
 * Gson type token that names the generic type OpenAPIResponse<AlbumVideoListData>, so the album
 * list reply can be parsed; outer only keeps the listener passed in.
 */
package com.sohu.sohuvideo;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumVideoListTypeToken extends TypeToken<OpenAPIResponse<AlbumVideoListData>> {
	AlbumVideoListTypeToken(PlayDetailListener param) {
        outer = param;
    
    }
	final PlayDetailListener outer;
}
