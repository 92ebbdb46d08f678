/*
 * Confirm-and-pay screen: launchForResult packs the order, passport, product name, pid and vid
 * into the intent, and onCreate reads them back before findView fills the price fields. A click on
 * the pay button runs only when the agreement box is checked and no payment is in flight. It then
 * sets isPaying, shows the progress dialog, builds the payment parameters once and starts a new
 * payment task, cancelling any unfinished one. The task reports through mHandler; cancelling the
 * progress dialog or destroying the activity cancels the task.
 */
package com.sohu.sohutvapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.sohutvapp.AppUtils;
import com.sohu.sohutvapp.compose.ComposeTitleBar;
import com.sohu.sohutvapp.order.Order;
import com.sohu.sohutvapp.plugin.MobileSecurePayHelper;
import com.sohu.sohutvapp.tasks.AlipayTask;
import com.sohu.tvpay1602.R;

import java.util.List;

import org.apache.http.NameValuePair;

public class OrderConfirmActivity extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener  {
	private static final String TAG = "OrderConfirmActivity";
	/**
	 * Managed dialog ids handled in onCreateDialog; they must stay distinct from DLG_PGOGRESS.
	 */
	private static final int DLG_PEAK_FAILED = 7000;
	private static final int DLG_PAY_SUCCEED = 7001;
	private static final int DLG_PAY_FAILED = 7002;
	private static final String KEY_PASSPORT = "passport";
	private static final String KEY_PRODUCTNAME = "productName"; 
	private static final String KEY_ORDER = "order_sent";
	private static final String KEY_PID = "pid";
	private static final String KEY_VID = "vid";
	
	/**
	 * Guards against a second submit; set in onStartPay and cleared only in onPayComplete.
	 */
	boolean isPaying = false;
	private Order mOrder;
	/**
	 * Payment parameters cached across attempts: built on the first click and rebuilt only after
	 * initAlipayData sets this to null.
	 */
	private List<NameValuePair> mParams;
	private Handler mHandler = new OrderConfirmHandler(this);
	private TextView tvOrderName;
	private TextView tvOrderPrice;
	private TextView tvOrderExpire;
	private TextView tvOrderDiscount;
	private TextView tvOrderSettlement;
	private TextView tvProtocol;
	private TextView tvAgreeProtocol;
	private Button btnConfirmPay;
	private long vid;
	private String pid;
	CheckBox cbAgreeProtocol;
	private AlipayTask payTask;
	ProgressDialog mDialog;
	AlertDialog mErrorDialog;
	String passport;
	private String productname;
	/**
	 * Text for the failure dialog; it is read when that dialog is first created, so it must be set
	 * before the first showDialog(DLG_PAY_FAILED).
	 */
	String errorMsg;
	
	public static void launchForResult(Activity act, Order order,
			String passport,String productname,String pid,long vid, int requestCode) {
		Intent intent = new Intent(act, OrderConfirmActivity.class);
		intent.putExtra(KEY_ORDER, order);
		intent.putExtra(KEY_PASSPORT, passport);
		intent.putExtra(KEY_PRODUCTNAME, productname);
		intent.putExtra(KEY_PID, pid);
		intent.putExtra(KEY_VID, vid);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mOrder = (Order) intent.getSerializableExtra(KEY_ORDER);
		passport = intent.getStringExtra(KEY_PASSPORT);
		productname = intent.getStringExtra(KEY_PRODUCTNAME);
		pid = intent.getStringExtra(KEY_PID);
		// Falls back to -1 when the caller passed no vid.
		vid = intent.getLongExtra(KEY_VID, -1);
		findView();
	}

	private void findView() {
		setContentView(R.layout.activity_order_confirm);
		tvOrderName = (TextView) findViewById(R.id.ordername_textview);
		tvOrderPrice = (TextView) findViewById(R.id.orderprice_textview);
		tvOrderExpire = (TextView) findViewById(R.id.orderexpire_textview);
		tvOrderDiscount = (TextView) findViewById(R.id.orderdiscount_textview);
		tvOrderSettlement = (TextView) findViewById(R.id.ordersettle_value_textview);
		tvProtocol = (TextView) findViewById(R.id.user_protocol);
		btnConfirmPay = (Button) findViewById(R.id.confirmpay_buton);
		tvAgreeProtocol = (TextView) findViewById(R.id.textview_agree_protocol);
		cbAgreeProtocol = (CheckBox) findViewById(R.id.checkbox_agree);
		btnConfirmPay.setOnClickListener(this);
		tvAgreeProtocol.setOnClickListener(new ProtocolCheckListener(this));
		tvProtocol.setOnClickListener(new ShowAgreementListener(this));
		ComposeTitleBar titlebar = new ComposeTitleBar(this, findViewById(R.id.title_bar));
		titlebar.showHideLeftButton(false);
		titlebar.showHideRightButton(false);
		titlebar.setTitle(R.string.orderconfirm_titlebar);

		// With no order in the intent, the price fields keep their layout text.
		if (mOrder != null) {
			tvOrderName.setText(mOrder.name);
			// Amounts are stored in hundredths and divided by 100 for display, e.g. 1990 is
			// formatted from 19.9. The price row shows getPayableAmount, the sum of discount and
			// total charge, while the settlement row shows the total charge alone.
			tvOrderDiscount.setText(getString(R.string.orderconfirm_price_value,
					AppUtils.formatTwoDecimals(mOrder.getDiscount() / 100f)));
			tvOrderExpire.setText(mOrder.expire);
			tvOrderPrice.setText(getString(R.string.orderconfirm_price_value,
					AppUtils.formatTwoDecimals(mOrder.getPayableAmount() / 100f)));
			tvOrderSettlement.setText(getString(R.string.orderconfirm_price_value,
					AppUtils.formatTwoDecimals(mOrder.getTotalCharge() / 100f)));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		if (id == DLG_PGOGRESS) {
			mDialog = getProgressDialog(getText(R.string.orderconfirm_request_peakinfo), this);
			// Replaces the listener passed to getProgressDialog, so cancelling this dialog goes to
			// OrderCancelListener.
			mDialog.setOnCancelListener(new OrderCancelListener(this));
			dialog = mDialog;
		} else if (id == DLG_PAY_FAILED) {
			mErrorDialog = DialogTools.getMessageDialog(getContext(),
					getString(R.string.tips),
					errorMsg,
					getString(R.string.ok), null, null,
					new OrderOkClickListener(this));
			dialog = mErrorDialog;
		} else if (id == DLG_PAY_SUCCEED) {
			dialog = DialogTools.getMessageDialog(getContext(),
					getString(R.string.tips),
					getString(R.string.orderconfirm_pay_succeed),
					getString(R.string.ok), null, null,
					new PaySucceedListener(this));
		} else if (id == DLG_PEAK_FAILED) {
			dialog = DialogTools.getMessageDialog(getContext(),
					getString(R.string.tips),
					getString(R.string.orderconfirm_request_peakinfo_failed),
					getString(R.string.ok), null, null,
					new DismissDialogListener(this));
		} else {
			// Unknown ids fall through to the platform default, which returns null.
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	private void onStartPay() {
		isPaying = true;
		safeShowDialog(DLG_PGOGRESS);
	}

	void onPaySuccess() {
		setResult(Activity.RESULT_OK);
		finish();
	}
	/**
	 * Reached at every end of an attempt, including the early return when the helper check fails;
	 * it clears isPaying so the button works again, and a failed dismiss of an unshown dialog is
	 * caught and printed.
	 */
	void onPayComplete() {
		isPaying = false;
		try {
			dismissDialog(DLG_PGOGRESS);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Called by the handler when a payment answer arrives.
	 */
	void dismissProgressDialog() {
		onPayComplete();
	}

	/**
	 * The gateway refused the form: it is built again on the next attempt.
	 */
	void initAlipayData() {
		mParams = null;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (payTask != null
				&& payTask.getStatus() != AsyncTask.Status.FINISHED) {
			payTask.cancel(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The agreement check comes first, so an unchecked box is reported even while a payment
		// runs.
		if (!cbAgreeProtocol.isChecked()) {
			showToast(R.string.orderconfirm_should_agree_protocol);
			return;
		}
		if (isPaying) {
			showToast(R.string.orderconfirm_not_repeat);
			return;
		}
		
		onStartPay();
		final MobileSecurePayHelper helper = new MobileSecurePayHelper(this);
		// If the helper's detectMobile_sp check fails, the attempt ends before any parameters or
		// task are created.
		if (!helper.detectMobile_sp()) {
			onPayComplete();
			return;
		}
		if (mParams == null) {
			mParams = AppUtils.buildPaymentParams("alixpay", "1192",
					mOrder.orderCode, passport,
					productname,
					String.valueOf(mOrder.getTotalCharge()),
					"0", "http://store.example/web/payment/payResult.do",
					"0", "371", "YOUR_SIGN_KEY");
		}
		// An unfinished earlier task is cancelled before its reference is replaced, so at most one
		// task is tracked.
		if (payTask != null
				&& payTask.getStatus() != AsyncTask.Status.FINISHED) {
			payTask.cancel(true);
		}
		payTask = new AlipayTask(this, mHandler, "https://pay.example/channel/gw/mobile.up",passport,pid,vid);
		payTask.execute(mParams);
	}
	
	private void cancelPayTask() {
		if (payTask != null
				&& payTask.getStatus() != AsyncTask.Status.FINISHED) {
			payTask.cancel(true);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling here keeps an unfinished task from delivering its normal result after the
		// activity is gone.
		cancelPayTask();
		super.onDestroy();
	}

}
