/*
 * Handles the confirm dialog's buttons by drawable id: -7 closes only the dialog, -5 finishes the
 * activity, and any other id does nothing.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

/**
 * @description SohuActivityRoot 提示对话框的点击响应监听器;
 * 
 */
final class ExitConfirmClickListener implements DialogOnClickListener {

	final SohuActivityRoot activity;
	
	ExitConfirmClickListener(SohuActivityRoot context) {
		activity = context;
	}

	@Override
	public final void onDialogClick(DialogInterface dialog, int which, int buttonDrawableId) {
		switch(buttonDrawableId) {
		case -7:
			dialog.dismiss();
			break;
		case -5:
			activity.finish();
			break;
		}
	}

}
