/*
 * Order states with the numeric codes used in JSON and preferences; fromCode turns a code into a
 * state, and getStatusResId picks a display string.
 */
package com.sohu.sohutvapp.order;

import com.sohu.tvpay1602.R;

public enum OrderStatus {
	UNKNOWN(0), NEW(1), PAYING(2), DONE(3), FAILED(4), EXPIRE(5), CANCELED(6), TIMEOUT(7);

	int code;

	OrderStatus(int code) {
		this.code = code;
	}

	public static int getStatusResId(OrderStatus status) {
		// A null status is treated as code 0 and, like any unlisted code, gets the unknown string.
		switch(status == null ? 0 : status.code) {
		case 1:
			return R.string.orderstatus_new;
		case 2:
			return R.string.orderstatus_paying;
		case 3:
			return R.string.orderstatus_done;
		case 4:
			return R.string.orderstatus_pay_failed;
		case 5:
			return R.string.orderstatus_expire;
		case 6:
			return R.string.orderstatus_cancel;
		case 7:
			return R.string.orderstatus_timeout;
		default:
			return R.string.orderstatus_unknown;
		}
	}

	/**
	 * Scans the constants in order; an unmatched code such as 9 returns UNKNOWN, never null.
	 */
	public static OrderStatus fromCode(int code) {
		for (OrderStatus orderStatus : OrderStatus.values()) {
			if (orderStatus.code == code) {
				return orderStatus;
			}
		}
		return UNKNOWN;
	}
}
