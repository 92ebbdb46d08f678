/*
 * Maps the store's answer onto PaymentInfo's state and detail fields, and goes through
 * StoreRequestTask with message 8001.
 */
package com.sohu.sohutvapp.tasks;

import android.os.Handler;

import com.sohu.sohutvapp.order.PaymentInfo;

import org.json.JSONObject;

/**
 * Asks whether the passport has bought the product (query from AppUtils.buildSignedParams) and
 * sends 8001 with a PaymentInfo: state "1" means bought, detail is the expiry text. A failed
 * request gives an empty PaymentInfo, which counts as not bought.
 */
public final class PermissionTask extends StoreRequestTask {

	public PermissionTask(Handler handler, String url) {
		super(handler, url, 8001);
	}

	@Override
	Object parse(JSONObject json) {
		// A PaymentInfo is returned even for a null answer, so the handler never receives null for
		// 8001; in that case its fields are left unset.
		PaymentInfo info = new PaymentInfo();
		if (json != null) {
			// optString yields "" for a missing key, so an answer without state never reads as
			// "1".
			info.state = json.optString("state");
			info.detail = json.optString("detail");
		}
		return info;
	}
}
