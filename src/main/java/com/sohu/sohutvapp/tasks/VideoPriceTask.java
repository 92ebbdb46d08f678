/*
 * Runs through StoreRequestTask with message 8004 and hands the answer, or null after a failure,
 * to VideoPrice.fromJson.
 */
package com.sohu.sohutvapp.tasks;

import android.os.Handler;

import com.sohu.sohutvapp.order.VideoPrice;

import org.json.JSONObject;

/**
 * Asks the price of the product (query from AppUtils.buildPlayParams) and sends 8004 with a
 * VideoPrice, or null when the request failed.
 */
public final class VideoPriceTask extends StoreRequestTask {

	public VideoPriceTask(Handler handler, String url) {
		super(handler, url, 8004);
	}

	@Override
	Object parse(JSONObject json) {
		return VideoPrice.fromJson(json);
	}
}
