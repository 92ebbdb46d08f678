/*
 * Popup that shows a loading layout centred over a given parent view, at a size the caller
 * chooses. It takes no focus and no touches. Its text and logo views are exposed so callers can
 * change them, and setIsDestroy(true) turns later show calls into no-ops.
 */
package com.sohu.sohuvideo.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

public class PopwinVideoLoading extends PopupWindow {
	private View parentView;

	// controls.
	private TextView textviewLoading;
	private ImageView player_logo;
	/**
	 * volatile, so a flag set on one thread is seen by show on another.
	 */
	private volatile boolean isDestroy = false;

	public PopwinVideoLoading(Activity activity, View parentView, int width, int height) {
		super(activity);
		this.parentView = parentView;

		LayoutInflater inflater = activity.getLayoutInflater();
		View popupView = inflater.inflate(R.layout.popwindow_videoloading, null);
		setContentView(popupView);
		// With focus and touches both refused, input keeps reaching the views beneath the popup.
		setFocusable(false);
		setTouchable(false);
		textviewLoading = (TextView) popupView.findViewById(R.id.textview_loading);
		player_logo = (ImageView) popupView.findViewById(R.id.player_logo);
		// A failure loading the background is only logged; the popup still gets its size below.
		try {
			setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
		} catch (Exception e) {
			LogHelper.logException(e);
		}
		setWidth(width);
		setHeight(height);
	}
	
	public ImageView getPlayer_logo() {
		return player_logo;
	}

	public TextView getTextviewLoading() {
		return textviewLoading;
	}

	public void setIsDestroy(boolean isDestroy) {
		this.isDestroy = isDestroy;
	}

	public void show() {
		if (!isDestroy) {
			// CENTER with offsets 0,0 places the popup in the middle of the window holding
			// parentView.
			showAtLocation(parentView, Gravity.CENTER, 0, 0);
		}
	}
	
}
