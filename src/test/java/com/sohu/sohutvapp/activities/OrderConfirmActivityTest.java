/*
 * Robolectric tests of the order confirmation screen. Each test stores a fresh unpaid order in the
 * stub store, opens the screen from the intent its launcher really produces, and drives the
 * Confirm button; pay waits until isPaying drops, then returns the latest dialog. Covered are the
 * displayed amounts, the agreement and plugin checks, an unpaid and then paid confirmation, a
 * purchase started from the detail screen, and an unreachable gateway.
 */
package com.sohu.sohutvapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.sohutvapp.order.Order;
import com.sohu.sohutvapp.plugin.MobileSecurePayHelper;
import com.sohu.tvpay1602.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StoreHandlers;
import stub.StubServer;
import stub.TestServer;

/** Order confirmation, launched as its callers launch it, paying through the stub gateway. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

	private static final String PASSPORT = "buyer@tv.example";
	private static final String PID = "1012539";
	private static final String GATEWAY = "http://pay.example/channel/gw/mobile.up";
	/**
	 * The counter gives each test's order its own id and code, so orders left in the store by
	 * earlier tests do not clash.
	 */
	private static int next;

	private StubServer server;
	private JsonObject stored;

	@Before
	public void setUp() {
		server = TestServer.start();
		// An unpaid order of the store: 5.00 less 1.00 off, 4.00 to pay.
		stored = new JsonObject();
		stored.addProperty("id", "confirm" + (++next));
		stored.addProperty("orderCode", "ORDC" + next);
		stored.addProperty("name", "The Album");
		// Amounts are in hundredths: 500 shows as ¥5.00, 400 as ¥4.00 and 100 as ¥1.00.
		stored.addProperty("charge", 500);
		stored.addProperty("totalCharge", 400);
		stored.addProperty("discountPrice", 100);
		stored.addProperty("validity", "30 days");
		// Status 1 is the unpaid state that the failure test checks is kept.
		stored.addProperty("status", 1);
		stored.addProperty("passport", PASSPORT);
		stored.addProperty("pid", PID);
		// The order is added while holding the monitor of the stub's shared data object.
		synchronized (server.data()) {
			StoreHandlers.orders(server.data()).add(stored);
		}
	}

	private OrderConfirmActivity launch() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// The order is rebuilt from the stored JSON, so the screen gets the same fields the store
		// holds.
		Order order = Order.fromJson(new JSONObject(stored.toString()));
		OrderConfirmActivity.launchForResult(caller, order, PASSPORT, "The Album", PID, 657876L, 2011);
		// The screen is built from the intent launchForResult actually started, so the real extras
		// are tested.
		Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void installPlugin() {
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = MobileSecurePayHelper.PLUGIN_PACKAGE;
		// Registering a package under the plugin's name makes the plugin check pass.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
	}

	/** Confirms and waits for the payment's answer dialog. */
	private static AlertDialog pay(OrderConfirmActivity a) throws InterruptedException {
		a.findViewById(R.id.confirmpay_buton).performClick();
		// isPaying stays true while the payment request is in flight, so its drop marks the
		// answer.
		assertTrue(TestServer.await(() -> !a.isPaying));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void showsTheOrderAndNeedsTheAgreementAndThePlugin() throws Exception {
		OrderConfirmActivity a = launch();
		assertEquals("The Album", text(a, R.id.ordername_textview));
		assertEquals("¥5.00", text(a, R.id.orderprice_textview));
		assertEquals("¥1.00", text(a, R.id.orderdiscount_textview));
		assertEquals("¥4.00", text(a, R.id.ordersettle_value_textview));
		assertEquals("30 days", text(a, R.id.orderexpire_textview));

		// The agreement text unticks the box; Confirm then asks for the agreement.
		a.findViewById(R.id.textview_agree_protocol).performClick();
		a.findViewById(R.id.confirmpay_buton).performClick();
		// Without the agreement, Confirm only shows this warning.
		assertEquals(a.getString(R.string.orderconfirm_should_agree_protocol), ShadowToast.getTextOfLatestToast());

		// Ticked again, without the plugin: its message, and nothing reaches the gateway.
		int gateway = server.hits(GATEWAY);
		a.findViewById(R.id.textview_agree_protocol).performClick();
		a.findViewById(R.id.confirmpay_buton).performClick();
		assertEquals(a.getString(R.string.orderconfirm_plugin_missing), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isPaying);
		assertEquals(gateway, server.hits(GATEWAY));
	}

	@Test
	public void unpaidAnswerFailsAndPaidOrderReturnsOk() throws Exception {
		installPlugin();
		OrderConfirmActivity a = launch();
		AlertDialog failed = pay(a);
		// The gateway's message for an unpaid order: the screen stays open and the store keeps
		// status 1.
		assertEquals("The order has not been paid", shadowOf(failed).getMessage().toString());
		assertFalse(a.isFinishing());
		assertEquals(1, stored.get("status").getAsInt());

		// Only the test's own call pays the order; the next Confirm then succeeds.
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Marks the order paid in the stub store between the two Confirms.
		StoreHandlers.pay(server, stored.get("id").getAsString());
		AlertDialog succeeded = pay(a);
		assertEquals(a.getString(R.string.orderconfirm_pay_succeed), shadowOf(succeeded).getMessage().toString());
		succeeded.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog button, which finishes the
		// screen with RESULT_OK.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void payOnTheDetailScreenBuysTheAlbum() throws Exception {
		final SohuUser user = new SohuUser();
		user.setPassport("detail-buyer@tv.example");
		// The user row must exist, and the login flag must be set, before the detail screen looks
		// up the logged-in user.
		await(l -> SohuUserAccess.addOrUpdate(user, l));
		ConfigurationSharedPreferences.setIsLogin(RuntimeEnvironment.getApplication(), true);
		installPlugin();
		try {
			VideoDetailActivity detail = VideoDetailActivityTest.launch();
			assertTrue(detail.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);

			detail.findViewById(R.id.pay_btn).performClick();
			// The confirmation is started only after a network step, so the test waits for the
			// started activity.
			assertTrue(TestServer.await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null));
			ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
			// The detail screen uses the same request code that launch() passes.
			assertEquals(2011, started.requestCode);
			OrderConfirmActivity a = Robolectric.buildActivity(OrderConfirmActivity.class, started.intent).setup().get();
			assertEquals(server.data().getAsJsonObject("album").get("tv_name").getAsString(), text(a, R.id.ordername_textview));
			assertEquals("¥5.00", text(a, R.id.ordersettle_value_textview));
			long days = server.data().getAsJsonObject("album").get("valid_days").getAsLong();
			// Expiry is the current time plus the album's valid_days, formatted as year-month-day;
			// for example, 30 days adds 30 × 86,400,000 ms, computed in long because days is a
			// long.
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000)),
					text(a, R.id.orderexpire_textview));

			// The order sent with the intent is the one the store must mark paid.
			StoreHandlers.pay(server, ((Order) started.intent.getSerializableExtra("order_sent")).id);
			pay(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Passing the result back to the detail screen must reveal the play button for the
			// bought album.
			shadowOf(detail).receiveResult(started.intent, shadowOf(a).getResultCode(), null);
			assertTrue(TestServer.await(() -> detail.findViewById(R.id.play_btn).getVisibility() == View.VISIBLE));
		} finally {
			// The user row is removed even when the test fails, so it does not leak into later
			// tests.
			await(l -> SohuUserAccess.delete(user, l));
		}
	}

	/**
	 * Turns a callback-style database write into a blocking call: the listener sets the flag, and
	 * the test waits for it.
	 */
	private static void await(Consumer<DBExecListener> write) throws InterruptedException {
		final AtomicBoolean done = new AtomicBoolean();
		write.accept(result -> done.set(true));
		assertTrue(TestServer.await(done::get));
	}

	@Test
	public void unreachableGatewayGivesItsDialog() throws Exception {
		installPlugin();
		OrderConfirmActivity a = launch();
		String port = System.getProperty("https.proxyPort");
		// Pointing the HTTPS proxy at a closed port makes the gateway call fail to connect.
		System.setProperty("https.proxyPort", String.valueOf(TestServer.closedPort()));
		try {
			AlertDialog dialog = pay(a);
			assertEquals(a.getString(R.string.orderconfirm_request_peakinfo_failed), shadowOf(dialog).getMessage().toString());
		} finally {
			// Puts the earlier proxy port back for later tests.
			System.setProperty("https.proxyPort", port);
		}
	}
}
