/*
 * Captures the generic type OpenAPIResponse<Void> as a Gson TypeToken, preserving it past erasure.
 */
package com.sohu.app.parser.json;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.openapi.entity.OpenAPIResponse;

final class JsonDataFactory$1 extends TypeToken<OpenAPIResponse<Void>>
{

    JsonDataFactory$1()
    {
    }
}
