/*
 * Gson type token for an OpenAPIResponse<NewPlayDetail> reply; activity only keeps the constructor
 * argument.
 */
package com.sohu.sohuvideo;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.NewPlayDetail;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class NewPlayDetailTypeToken extends TypeToken<OpenAPIResponse<NewPlayDetail>> {
	final NewPlayerActivity activity;

	NewPlayDetailTypeToken(NewPlayerActivity activty) {
        activity = activty;
    
    }
}
