/*
 * Runs through StoreRequestTask, which fixes the message at 8002. parse receives null after a
 * failed request and passes it on to Order.fromJson unchanged.
 */
package com.sohu.sohutvapp.tasks;

import android.os.Handler;

import com.sohu.sohutvapp.order.Order;

import org.json.JSONObject;

/**
 * Creates an order for the passport (query from AppUtils.buildProductParams) and sends 8002 with
 * the Order, or null when the request failed.
 */
public final class CreateOrderTask extends StoreRequestTask {

	public CreateOrderTask(Handler handler, String url) {
		super(handler, url, 8002);
	}

	@Override
	Object parse(JSONObject json) {
		return Order.fromJson(json);
	}
}
