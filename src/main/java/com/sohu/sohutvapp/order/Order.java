/*
 * Serializable order record built from a server JSON object, merged with newer copies through
 * updateFrom, and carried in intents and preferences. Money values are package-private longs read
 * through getters; status is mapped from its numeric code.
 */
package com.sohu.sohutvapp.order;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public final class Order implements Serializable {
	public String id;
	public String orderCode;
	public String name;
	public String createTime;
	long charge;
	long totalCharge;
	long discount;
	public String startTime;
	public String endTime;
	public String expire;
	public OrderStatus status;

	/**
	 * Missing keys become 0 or "" through optLong and optString; "discountPrice" fills discount,
	 * "validity" fills expire, and a missing status becomes UNKNOWN.
	 */
	public static Order fromJson(JSONObject obj) {
		if (obj != null) {
			Order order = new Order();
			order.charge = obj.optLong("charge");
			order.createTime = obj.optString("createTime");
			order.discount = obj.optLong("discountPrice");
			order.expire = obj.optString("validity");
			order.name = obj.optString("name");
			order.orderCode = obj.optString("orderCode");
			order.status = OrderStatus.fromCode(obj.optInt("status"));
			order.totalCharge = obj.optLong("totalCharge");
			order.id = obj.optString("id");
			order.startTime = obj.optString("startTime");
			order.endTime = obj.optString("endTime");
			return order;
		} else {
			return null;
		}
	}

	/**
	 * Charge, createTime, status, name and orderCode are always taken from the newer order, while
	 * the three time texts change only when the newer one is non-empty. id, totalCharge and
	 * discount are not copied. Returns this for chaining; a null argument changes nothing.
	 */
	public Order updateFrom(Order newOrder) {
		if (newOrder != null) {
			this.charge = newOrder.charge;
			this.createTime = newOrder.createTime;
			this.status = newOrder.status;
			this.name = newOrder.name;
			this.orderCode = newOrder.orderCode;
			if (!TextUtils.isEmpty(newOrder.expire))
				this.expire = newOrder.expire;
			if (!TextUtils.isEmpty(newOrder.startTime))
				this.startTime = newOrder.startTime;
			if (!TextUtils.isEmpty(newOrder.endTime))
				this.endTime = newOrder.endTime;
		}
		return this;
	}

	/**
	 * Both id and orderCode must be non-empty; OrderInfoStore treats a record failing this as no
	 * stored order.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(orderCode);
	}

	/**
	 * Sums discount and total charge, e.g. 200 + 1990 = 2190.
	 */
	public long getPayableAmount() {
		return discount + totalCharge;
	}

	public long getTotalCharge() {
		return totalCharge;
	}

	public long getDiscount() {
		return discount;
	}

	public long getCharge() {
		return charge;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" id:").append(id);
		sb.append(" status:").append(status.code);
		sb.append(" orderCode:").append(orderCode);
		sb.append(" name:").append(name);
		sb.append(" createTime:").append(createTime);
		sb.append(" charge:").append(charge);
		sb.append(" totalCharge:").append(totalCharge);
		sb.append(" discount:").append(discount);
		sb.append(" startTime:").append(startTime);
		sb.append(" endTime:").append(endTime);
		sb.append(" expire:").append(expire);
		return sb.toString();
	}
}
