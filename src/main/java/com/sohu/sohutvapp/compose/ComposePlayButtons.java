/*
 * Drives the play, try-play and pay buttons of a detail screen, turning taps into PlayButtonType
 * values for a PlayButtonListener. initView binds three buttons, a bought-info holder with an
 * expiry label, and a progress bar from the inflated layout. showLoadingPermission(true) hides
 * every button while a permission check runs. setPermissionStatus then hides the bar and shows
 * either the play button with the expiry text or the try-play and pay buttons. The price from
 * setPrice is kept in mPrice and written onto the pay button each time that button is shown.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.sohutvapp.AppUtils;
import com.sohu.tvpay1602.R;

public class ComposePlayButtons extends ComposeView implements View.OnClickListener {

	private Button btnTestPlay;
	private Button btnPlay;
	private Button btnPay;
	private View vTxtHolder;
	private TextView tvExpire;
	private ProgressBar pbLoading;
	
	private PlayButtonListener mListener;
	/**
	 * Price in hundredths of the displayed unit; -1 means not known yet, and any value of zero or
	 * less shows the unknown-price label.
	 */
	private long mPrice = -1;
	
	public ComposePlayButtons(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	
	public ComposePlayButtons(Context context, View v) {
		super(context, v);
	}

	@Override
	protected void initView(Context context, View view) {
		btnTestPlay = (Button)view.findViewById(R.id.testplay_btn);
		btnPlay = (Button)view.findViewById(R.id.play_btn);
		btnPay = (Button)view.findViewById(R.id.pay_btn);
		
		vTxtHolder = view.findViewById(R.id.bought_txtlayout);
		// The expiry label sits inside the holder, so hiding the holder hides the expiry date as
		// well.
		tvExpire = (TextView) vTxtHolder.findViewById(R.id.expire_textview);
		pbLoading = (ProgressBar)view.findViewById(R.id.loading_progressbar);
		
		btnTestPlay.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		btnPay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a listener, taps are silently dropped.
		if (mListener == null) {
			return;
		}
		
		if (v.equals(btnTestPlay)) {
			mListener.onPlayButtonClick(PlayButtonType.TRYPLAY);
		} else if (v.equals(btnPlay)) {
			mListener.onPlayButtonClick(PlayButtonType.PLAY);
		} else if (v.equals(btnPay)) {
			mListener.onPlayButtonClick(PlayButtonType.PAY);
		} 
	}
	
	public void setOnPlayerClickListener(PlayButtonListener l) {
		mListener = l;
	}
	
	public void setPermissionStatus(boolean canPlay) {
		setPermissionStatus(canPlay, null, false);
	}

	public void setPermissionStatus(boolean canPlay, String expire, boolean canTryPlay) {
		// 显示按钮状态
		showLoadingPermission(false);
		
		// The two states are exclusive: canPlay true shows only the play button and bought info;
		// false shows only try-play and pay.
		btnTestPlay.setVisibility(canPlay? View.GONE : View.VISIBLE);
		btnPay.setVisibility(canPlay? View.GONE : View.VISIBLE);
		btnPlay.setVisibility(canPlay? View.VISIBLE : View.GONE);
		vTxtHolder.setVisibility(canPlay? View.VISIBLE : View.GONE);

		if (mPrice > 0) {
			// Price is shown divided by 100, e.g. mPrice 1990 gives "19.9" through String.valueOf.
			btnPay.setText(mContext.getString(R.string.detail_pay_now, String.valueOf(mPrice / 100f)));
		} else {
			btnPay.setText(R.string.detail_pay_now_unknown_price);
		}
		
		// 显示到期日期
		if (!TextUtils.isEmpty(expire)) {
			tvExpire.setText(expire);
		}
	}
	
	public void setPrice(long price) {
		mPrice = price;
		// While the pay button is hidden only mPrice changes; the next setPermissionStatus writes
		// it onto the button.
		if (btnPay.getVisibility() == View.VISIBLE) {
			if (mPrice > 0) {
				btnPay.setText(mContext.getString(R.string.detail_pay_now, AppUtils.formatOneDecimal(mPrice / 100f)));
			} else {
				btnPay.setText(R.string.detail_pay_now_unknown_price);
			}
		}
	}
	
	public void showLoadingPermission(boolean loading) {
		// Passing false only hides the bar and restores no button; setPermissionStatus is what
		// shows them again.
		pbLoading.setVisibility(loading ? View.VISIBLE: View.GONE);

		if (loading) {
			// loading时，全部按钮都不显示
			vTxtHolder.setVisibility(View.GONE);
			btnTestPlay.setVisibility(View.GONE);
			btnPlay.setVisibility(View.GONE);
			btnPay.setVisibility(View.GONE);
		}
	}
}
