/*
 * Subclasses Gson's TypeToken to capture the full parameterized type
 * OpenAPIResponse<AlbumVideoListData>, which plain generics lose to erasure. The activity field is
 * only stored.
 */
package com.sohu.sohuvideo;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class AlbumResponseTypeToken extends TypeToken<OpenAPIResponse<AlbumVideoListData>> {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	AlbumResponseTypeToken(NewPlayerActivity activity) {
		this.activity = activity;
	}
}
