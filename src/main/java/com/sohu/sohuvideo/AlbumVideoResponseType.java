/*
 * Gson type token that keeps the full generic type OpenAPIResponse<AlbumVideoListData>, which
 * erasure would otherwise lose, so the nested list type can be parsed.
 */
package com.sohu.sohuvideo;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumVideoResponseType extends TypeToken<OpenAPIResponse<AlbumVideoListData>> {

	final DLNAControlActivity activity;
	
	AlbumVideoResponseType(DLNAControlActivity context) {
		activity = context;
	}
	
}
