/*
 * Price record parsed from JSON: vid, show_price and real_price become longs, each 0 when missing,
 * and a null object gives null. Only the shown price has a getter.
 */
package com.sohu.sohutvapp.order;

import org.json.JSONObject;

public final class VideoPrice {
	private long vid;
	private long showPrice;
	private long realPrice;

	public static VideoPrice fromJson(JSONObject obj) {
		if (obj != null) {
			VideoPrice price = new VideoPrice();
			price.vid = obj.optLong("vid");
			price.showPrice = obj.optLong("show_price");
			price.realPrice = obj.optLong("real_price");
			return price;
		} else {
			return null;
		}
	}

	public long getShowPrice() {
		return showPrice;
	}
}
