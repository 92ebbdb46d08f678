/*
 * Runs one HTTP request on a fresh client built from system properties and closes that client on
 * every path. It returns the body bytes only when the status is 200, an entity is present and the
 * chosen validator accepts the data. Any exception while executing or reading is logged and turned
 * into null, so callers see a single failure value.
 */
package com.sohu.common.net.task;

import com.sohu.common.log.LogHelper;
import com.sohu.common.validation.AcceptAllValidator;
import com.sohu.common.validation.JsonStatusValidator;
import com.sohu.common.validation.Validator;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 执行请求并校验结果。checkMode：0 不校验，1 OpenAPI 校验（status 为 "200"）。失败返回 null。
 */
public class DataFetcher {

	public static byte[] fetch(HttpUriRequest request, int checkMode) {
		// Any mode other than 1, not just 0, gets the accept-all validator.
		Validator validator = checkMode == 1 ? new JsonStatusValidator() : new AcceptAllValidator();
		CloseableHttpClient client = null;
		try {
			client = HttpClients.createSystem();
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null)
				return null;
			byte[] data = EntityUtils.toByteArray(response.getEntity());
			return validator.validate(data) ? data : null;
		} catch (Exception e) {
			LogHelper.logException(e);
			return null;
		} finally {
			if (client != null) {
				try {
					client.close();
				} catch (IOException e) {
					LogHelper.logException(e);
				}
			}
		}
	}
}
