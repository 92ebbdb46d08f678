/*
 * Shows the current user's order and lets them pay or call customer service. The passport comes
 * from the launch intent. When it is empty, onCreate either starts LoginActivity for a result or
 * asks SohuUserAccess for the logged-in user through OrderLoadListener. refreshOrder reads the
 * locally stored order for that passport and renders it with showOrderData. If an order exists, it
 * starts a GetOrderInfoTask that reports to mHandler, and the page shows its loading state
 * meanwhile. showHidePayButton animates the pay button and the info block together, and dialogs
 * are built on demand in onCreateDialog from their ids.
 */
package com.sohu.sohutvapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.AppUtils;
import com.sohu.sohutvapp.compose.ComposeTitleBar;
import com.sohu.sohutvapp.order.Order;
import com.sohu.sohutvapp.order.OrderInfoStore;
import com.sohu.sohutvapp.order.OrderStatus;
import com.sohu.sohutvapp.tasks.GetOrderInfoTask;
import com.sohu.sohuvideo.LoginActivity;
import com.sohu.tvpay1602.R;

/**
 * 订单管理页面，SettingsActivity 为其入口之一。
 */
public class OrderManagerActivity extends BaseActivity {

	/**
	 * Intent extra key for the passport; launch(Context) stores an empty string here, which sends
	 * onCreate down the login path.
	 */
	private static final String KEY_PASSPORT = "passport";
	/**
	 * Milliseconds; used as the length of both fades and of the info-layout slide, and half of it
	 * (250 ms) as the fade start offset.
	 */
	private static final int ANIMATION_DURATION = 500;

	// 客服联系电话
	private static final String CALL_SERVICE_ZONE_NUMBER = "010";
	private static final String CALL_SERVICE_NUMBER = "55550123";

	/**
	 * Request codes matched in onActivityResult: a login result either reloads the user or closes
	 * the page, and a pay result either refreshes the order or shows DLG_PAY_FAILED.
	 */
	private static final int REQUEST_CODE_LOGIN = 3002;
	private static final int REQUEST_CODE_PAY = 3003;

	/**
	 * Dialog ids resolved in onCreateDialog.
	 */
	private static final int DLG_PAY_FAILED = 2002;
	private static final int DLG_DIAL_DIALOG = 2003;

	/**
	 * Order being displayed; null makes showOrderData show the empty view, and
	 * startRefreshOrderTask reads its id, so that task is only started while this is non-null.
	 */
	Order myOrder;

	String passport;

	private TextView tvEmpty;
	private View scroolView;
	private TextView tvStatus, tvOrderCode, tvOrderName, tvOrderCharge,
			tvOrderTotalCharge, tvCreateTime, tvEndTime, tvEndTimeTip;
	private Button btnPayNow, btnCallService;
	private ProgressBar pbLoading;
	private View layoutInfo;
	View layoutPayButton;

	private Animation mFadeIn;
	private Animation mFadeOut;

	/**
	 * Handler given to each GetOrderInfoTask so results come back through this activity.
	 */
	private Handler mHandler = new OrderManagerHandler(this);

	/**
	 * Cached pixel height of the pay button layout; zero means not measured yet, so it is measured
	 * lazily on the first visibility change.
	 */
	int moveHeight = 0;

	private GetOrderInfoTask getOrderTask;

	/**
	 * Only a task that is still pending or running is cancelled, and cancel(true) may interrupt
	 * it.
	 */
	private void cancelTask() {
		if (null != getOrderTask
				&& getOrderTask.getStatus() != AsyncTask.Status.FINISHED) {
			getOrderTask.cancel(true);
		}
	}

	private void findViews() {
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.activity_order_manager);

		// 修改标题栏内容
		ComposeTitleBar titleBar = new ComposeTitleBar(this,findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.myorder_title);

		// 信息部分的布局，支付按钮显隐时对其做位移动画。
		layoutInfo = this.findViewById(R.id.myorder_info_layout);

		// 支付按钮的布局。
		layoutPayButton = this.findViewById(R.id.myorder_pay_buton_layout);

		// 用户订单状态文本。
		tvStatus = (TextView) this.findViewById(R.id.myorder_status_textview);

		// 用户订单号。
		tvOrderCode = (TextView) this.findViewById(R.id.ordercode_textview);

		// 订单名称。
		tvOrderName = (TextView) this.findViewById(R.id.ordername_textview);

		// 订单价格。
		tvOrderCharge = (TextView) this.findViewById(R.id.orderprice_textview);

		// 订单总额。
		tvOrderTotalCharge = (TextView) this
				.findViewById(R.id.ordertotalprice_textview);

		// 创建时间
		tvCreateTime = (TextView) this.findViewById(R.id.ordercreate_textview);

		// 已授权|支付截止提示
		tvEndTimeTip = (TextView) this
				.findViewById(R.id.orderendtime_tip_textview);

		// 已授权|支付截止时间
		tvEndTime = (TextView) this.findViewById(R.id.orderendtime_textview);

		// 加载进度
		pbLoading = (ProgressBar) this
				.findViewById(R.id.myorder_status_loading_progressbar);

		// “立即支付”按钮。
		btnPayNow = (Button) this.findViewById(R.id.myorder_pay_buton);

		// “联系客服”按钮。
		btnCallService = (Button) this.findViewById(R.id.callservice_buton);

		// 空页面
		tvEmpty = (TextView) this.findViewById(R.id.myorder_empty);

		// 整体内容
		scroolView = this.findViewById(R.id.scroll_layout);

		// 设置监听。
		btnPayNow.setOnClickListener(new OrderManagerPayClickListener(this));
		// The button label is formatted from the zone and number constants, and the dial dialog
		// uses the same pair.
		btnCallService.setText(this.getString(R.string.myorder_call_service,
				CALL_SERVICE_ZONE_NUMBER, CALL_SERVICE_NUMBER));
		btnCallService
				.setOnClickListener(new OrderManagerDialogClickListener(this));

		// PayButtonLayoutListener is invoked on each global layout pass of the pay button layout.
		layoutPayButton.getViewTreeObserver().addOnGlobalLayoutListener(
				new PayButtonLayoutListener(this));
	}

	/**
	 * Only the "yes" button has a listener (OrderManagerContactListener); "no" just dismisses.
	 */
	private Dialog getDialDialog() {
		return DialogTools.getMessageDialog(this,
				this.getString(R.string.tips),
				this.getString(R.string.myorder_call_service_question,
						CALL_SERVICE_ZONE_NUMBER, CALL_SERVICE_NUMBER),
				this.getString(R.string.no), null,
				this.getString(R.string.yes),
				new OrderManagerContactListener(this));
	}

	/**
	 * The result arrives asynchronously through OrderLoadListener.
	 */
	private void getLoginUser() {
		SohuUserAccess
				.queryCurrentLoginUser(new OrderLoadListener(this));
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, OrderManagerActivity.class);
		intent.putExtra(KEY_PASSPORT, "");
		context.startActivity(intent);
	}

	public static void launch(Context context, String passport) {
		Intent intent = new Intent(context, OrderManagerActivity.class);
		intent.putExtra(KEY_PASSPORT, passport);
		context.startActivity(intent);
	}

	/**
	 * The stored order is shown at once, and fresh details are requested only if one exists; with
	 * none, the empty view stays and no request is made.
	 */
	final void refreshOrder() {
		myOrder = OrderInfoStore.getInstance().loadOrder(this, passport);
		showOrderData();
		if (null != myOrder) {
			LogHelper.debugTagged("loadOrder:",
					passport + ":" + myOrder.toString());
			startRefreshOrderTask();
		}
	}

	/**
	 * Nothing happens when the visibility is already the requested one, so repeated calls do not
	 * restart animations. For example, with moveHeight 120 and show true, the button fades in
	 * after a 250 ms delay while layoutInfo slides from -120 px to 0 over 500 ms.
	 */
	final void showHidePayButton(final boolean show) {
		int visibility = layoutPayButton.getVisibility();
		int newVisibility = show ? View.VISIBLE : View.GONE;
		if (visibility != newVisibility) {
			if (moveHeight == 0) {
				AppUtils.measureView(layoutPayButton);
				moveHeight = layoutPayButton.getMeasuredHeight();
			}

			layoutPayButton.startAnimation(show ? mFadeIn : mFadeOut);
			// Visibility changes immediately; the animations only play over the new state.
			layoutPayButton.setVisibility(newVisibility);

			TranslateAnimation anim = new TranslateAnimation(0, 0, show ? -moveHeight : moveHeight,
					0);
			anim.setDuration(ANIMATION_DURATION);
			layoutInfo.startAnimation(anim);
		}
	}

	private void showLoading() {
		showLoading(false);
	}

	private void showLoading(boolean showPayButton) {
		// Content stays visible, but the status text and pay button are hidden while the progress
		// bar spins.
		scroolView.setVisibility(View.VISIBLE);
		tvStatus.setVisibility(View.GONE);
		pbLoading.setVisibility(View.VISIBLE);
		layoutPayButton.setVisibility(View.GONE);
	}

	final void showOrderData() {
		if (null != myOrder) {
			scroolView.setVisibility(View.VISIBLE);
			tvEmpty.setVisibility(View.GONE);
			pbLoading.setVisibility(View.GONE);

			tvStatus.setVisibility(View.VISIBLE);
			// The status string resource comes from OrderStatus's mapping of myOrder.status.
			tvStatus.setText(OrderStatus.getStatusResId(myOrder.status));

			tvOrderCode.setText(myOrder.orderCode);

			tvOrderName.setText(myOrder.name);

			// Charges are divided by 100 before formatting, so a charge of 1990 becomes 19.9.
			tvOrderCharge.setText(this.getString(R.string.orderconfirm_price_value,
					AppUtils.formatTwoDecimals(myOrder.getCharge() / 100F)));
			tvOrderTotalCharge.setText(this.getString(R.string.orderconfirm_price_value,
					AppUtils.formatTwoDecimals(myOrder.getTotalCharge() / 100F)));

			tvCreateTime.setText(myOrder.createTime);

			// An expiry is shown instead when endTime is null or empty.
			boolean hasEndTime = !TextUtils.isEmpty(myOrder.endTime);
			tvEndTime.setText(hasEndTime ? myOrder.endTime : myOrder.expire);
		} else {
			scroolView.setVisibility(View.GONE);
			tvEmpty.setVisibility(View.VISIBLE);
		}

	}

	private void startRefreshOrderTask() {
		// The previous request is cancelled first so only one detail request runs at a time.
		cancelTask();
		String orderDetailParams = AppUtils.buildPassportParams(passport,
				myOrder.id);
		getOrderTask = new GetOrderInfoTask(this, mHandler, "http://store.example/web/order/detail.do");
		getOrderTask.execute(orderDetailParams);
		// Loading is shown after execute; the status view stays hidden until the task's result is
		// handled.
		showLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled login closes the page, because there is no passport to load an order for.
		if (REQUEST_CODE_LOGIN == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				SohuUserAccess.queryCurrentLoginUser(new OrderLoadListener(this));
			} else {
				this.finish();
			}
		} else {
			if (REQUEST_CODE_PAY == requestCode) {
				if (Activity.RESULT_OK == resultCode) {
					refreshOrder();
				} else {
					// safeShowDialog comes from BaseActivity.
					this.safeShowDialog(DLG_PAY_FAILED);
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		
		// The fade animations are created here after findViews, so showHidePayButton needs
		// onCreate to have reached this point.
		mFadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		mFadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		
		mFadeIn.setDuration(ANIMATION_DURATION);
		mFadeOut.setDuration(ANIMATION_DURATION);
		
		mFadeIn.setStartOffset(ANIMATION_DURATION/2);
		mFadeOut.setStartOffset(ANIMATION_DURATION/2);

		passport = this.getIntent().getStringExtra(KEY_PASSPORT);

		// An empty passport needs a logged-in user, and a supplied one loads its order directly.
		if (TextUtils.isEmpty(passport)) {
			if (!isLogin()) {
				this.startActivityForResult(new Intent(getContext(),
						LoginActivity.class), REQUEST_CODE_LOGIN);
			} else {
				getLoginUser();
			}
		} else {
			// 已传入 passport 时直接加载订单。
			refreshOrder();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Each id maps to one dialog builder; unknown ids fall through to the superclass.
		if (DLG_DIAL_DIALOG == id) {
			return getDialDialog();
		}
		if (DLG_PAY_FAILED == id) {
			return DialogTools.getMessageDialog(this, getString(R.string.tips),
					getString(R.string.orderconfirm_payfailed), getString(R.string.ok), null, null, null);
		}
		return super.onCreateDialog(id);
	}
}
