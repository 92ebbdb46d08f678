/*
 * Process-wide singleton that stores the last order for each partner number in a private
 * preferences file and holds an in-memory pending flag. The file name is a fixed prefix plus
 * MD5.MD5Encode of the partner number, so each partner number keeps its own order. loadOrder and
 * saveOrder both reopen that file and replace prefs.
 */
package com.sohu.sohutvapp.order;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.plugin.MD5;

public final class OrderInfoStore {
	private static OrderInfoStore instance;
	private SharedPreferences prefs;
	/**
	 * Held in memory only and never written to preferences, so it is false again in a new process.
	 */
	private boolean pending = false;

	private OrderInfoStore() {
	}

	public static OrderInfoStore getInstance() {
		if (instance == null)
			instance = new OrderInfoStore();
		return instance;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public boolean isPending() {
		return this.pending;
	}

	public Order loadOrder(Context ctx, String partnerno) {
		String fileName = "vip_last_order_info_" + MD5.MD5Encode(partnerno);
		prefs = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return getOrder(prefs);
	}

	/**
	 * Returns null unless a non-empty id and order code were stored; otherwise missing charge and
	 * total charge default to 100 and discount to 0.
	 */
	private Order getOrder(SharedPreferences prefs) {
		Order res = new Order();
		res.id = prefs.getString("id", "");
		res.orderCode = prefs.getString("ordercode", "");

		if (res.isValid()) {
			res.status = OrderStatus.fromCode(prefs.getInt("status", 0));
			res.name = prefs.getString("name", "");
			// The key "createtiem" must be spelled the same in saveOrder, or the stored value is
			// no longer found.
			res.createTime = prefs.getString("createtiem", "");
			res.charge = prefs.getLong("charge", 100);
			res.totalCharge = prefs.getLong("totalcharge", 100);
			res.discount = prefs.getLong("discount", 0);
			res.startTime = prefs.getString("starttime", "");
			res.endTime = prefs.getString("endtime", "");
			res.expire = prefs.getString("expire", "");
			return res;
		} else {
			return null;
		}
	}

	public void saveOrder(Context ctx, Order order, String partnerno) {

		String fileName = "vip_last_order_info_" + MD5.MD5Encode(partnerno);
		prefs = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		saveOrder(prefs, order);
		if (order != null) {
			LogHelper.debugTagged("saveOrder:", order.toString());
		}
	}

	/**
	 * A null order writes nothing; commit writes synchronously on the calling thread.
	 */
	private void saveOrder(SharedPreferences prefs, Order order) {
		if (order != null) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("id", order.id);
			edit.putInt("status", order.status.code);
			edit.putString("ordercode", order.orderCode);
			edit.putString("name", order.name);
			edit.putString("createtiem", order.createTime);
			edit.putLong("charge", order.charge);
			edit.putLong("totalcharge", order.totalCharge);
			edit.putLong("discount", order.discount);
			edit.putString("starttime", order.startTime);
			edit.putString("endtime", order.endTime);
			edit.putString("expire", order.expire);
			edit.commit();
		}
	}
}
