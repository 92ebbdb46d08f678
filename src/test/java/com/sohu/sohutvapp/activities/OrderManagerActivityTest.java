/*
 * Checks the order screen against the stub store server. The same order is seeded twice: on the
 * server as unpaid, and in the app's local OrderInfoStore with its status cleared. The screen is
 * started the way callers start it, and its status, code, total and Pay button are compared with
 * the server's order. Pay must start the confirmation screen for a result, and a cancelled result
 * must show the payment-failed dialog. After the server marks the order paid, a new screen
 * instance must show it as done, hide Pay and write the new status back to the local store.
 */
package com.sohu.sohutvapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.sohutvapp.order.Order;
import com.sohu.sohutvapp.order.OrderInfoStore;
import com.sohu.sohutvapp.order.OrderStatus;
import com.sohu.tvpay1602.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StoreHandlers;
import stub.StubServer;
import stub.TestServer;

/** My order: the stored order refreshed from the store, with its status and Pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {

	private static final String PASSPORT = "owner@tv.example";

	/**
	 * Builds a throwaway caller so the static OrderManagerActivity.launch does the starting, then
	 * builds the screen from the intent it started, so the test uses whatever extras launch puts
	 * in rather than a hand-made intent.
	 */
	private OrderManagerActivity launch() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		OrderManagerActivity.launch(caller, PASSPORT);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		return Robolectric.buildActivity(OrderManagerActivity.class, intent).setup().get();
	}

	/**
	 * The status view is only made visible once the store's answer is in, so visibility is polled;
	 * the assertion fails if it never appears within TestServer.await's wait.
	 */
	private static String status(OrderManagerActivity a) throws InterruptedException {
		TextView status = (TextView) a.findViewById(R.id.myorder_status_textview);
		assertTrue(TestServer.await(() -> status.getVisibility() == View.VISIBLE));
		return status.getText().toString();
	}

	@Test
	public void showsTheLastOrderItsStatusAndPay() throws Exception {
		StubServer server = TestServer.start();
		// The store holds an unpaid order; the app has the order as it was created.
		JsonObject stored = new JsonObject();
		stored.addProperty("id", "mine1");
		stored.addProperty("orderCode", "ORDM1");
		stored.addProperty("name", "The Album");
		stored.addProperty("createTime", "2026-01-02 10:00:00");
		stored.addProperty("charge", 500);
		stored.addProperty("totalCharge", 400);
		stored.addProperty("discountPrice", 100);
		stored.addProperty("status", 1);
		stored.addProperty("passport", PASSPORT);
		stored.addProperty("pid", "1012539");
		// The server's data is locked while its order list changes, because the stub answers
		// requests on its own threads.
		synchronized (server.data()) {
			StoreHandlers.orders(server.data()).add(stored);
		}
		Order created = Order.fromJson(new JSONObject(stored.toString()));
		// With the local copy set to UNKNOWN, a shown status of "new" can only have come from the
		// server's status 1, not from the saved order.
		created.status = OrderStatus.UNKNOWN;
		OrderInfoStore.getInstance().saveOrder(RuntimeEnvironment.getApplication(), created, PASSPORT);

		OrderManagerActivity a = launch();
		assertEquals(a.getString(R.string.orderstatus_new), status(a));
		assertEquals("ORDM1", ((TextView) a.findViewById(R.id.ordercode_textview)).getText().toString());
		// The total comes from totalCharge, not charge: 400 is shown as ¥4.00, while charge (500)
		// and discountPrice (100) are not displayed here.
		assertEquals("¥4.00", ((TextView) a.findViewById(R.id.ordertotalprice_textview)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.myorder_pay_buton_layout).getVisibility());

		// Pay opens the confirmation for this order; coming back unpaid says so.
		a.findViewById(R.id.myorder_pay_buton).performClick();
		// Pay has to use a start-for-result call; a plain start would leave this empty and the
		// next line would throw.
		ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(OrderConfirmActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals("ORDM1", ((Order) pay.intent.getSerializableExtra("order_sent")).orderCode);
		// Delivers RESULT_CANCELED with no data, as when the confirmation screen is left without
		// paying.
		shadowOf(a).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
		assertEquals(a.getString(R.string.orderconfirm_payfailed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Once paid, the order shows as paid, without Pay, and is stored so.
		StoreHandlers.pay(server, "mine1");
		// A second instance runs the store refresh again, now against the paid order.
		OrderManagerActivity again = launch();
		assertEquals(again.getString(R.string.orderstatus_done), status(again));
		assertEquals(View.GONE, again.findViewById(R.id.myorder_pay_buton_layout).getVisibility());
		// Reads the local store, so this passes only if the refresh saved the new status and did
		// not just display it.
		assertEquals(OrderStatus.DONE, OrderInfoStore.getInstance().loadOrder(again, PASSPORT).status);
	}
}
