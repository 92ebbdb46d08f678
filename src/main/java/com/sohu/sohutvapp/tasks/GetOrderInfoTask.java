/*
 * Follows the same flow as the other store requests: StoreRequestTask fetches the answer,
 * Order.fromJson builds the payload, and the handler receives it as message 8003.
 */
package com.sohu.sohutvapp.tasks;

import android.content.Context;
import android.os.Handler;

import com.sohu.sohutvapp.order.Order;

import org.json.JSONObject;

/**
 * Loads the detail of one order (query from AppUtils.buildPassportParams: passport and order id)
 * and sends 8003 with the Order, or null when the request failed.
 */
public final class GetOrderInfoTask extends StoreRequestTask {

	public GetOrderInfoTask(Context context, Handler handler, String url) {
		super(handler, url, 8003);
	}

	@Override
	Object parse(JSONObject json) {
		return Order.fromJson(json);
	}
}
