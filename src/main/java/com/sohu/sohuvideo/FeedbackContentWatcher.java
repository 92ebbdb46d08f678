/*
 * Warns with a toast and an error log when an edit to the feedback content field is about to
 * replace many characters; the text is never blocked or changed.
 */
package com.sohu.sohuvideo;

import android.text.Editable;
import android.text.TextWatcher;

import com.sohu.app.widgetHelper.ToastTools;
import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

/**
 * @description 提供反馈问题Activity编辑反馈内容EditText的文本内容监听器，检测输入内容是否在有效范围内;
 * 
 */
final class FeedbackContentWatcher implements TextWatcher {

	final FeedbackActivity activity;
	
	FeedbackContentWatcher(FeedbackActivity context) {
		activity = context;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Here count is the number of existing characters being replaced, not the field length, so
		// replacing a 300-character selection triggers the warning.
		if (count >= 300) {
			ToastTools.getToast(activity, activity.getString(R.string.feedback_content_out_of_range)).show();
			
			LogHelper.error("Out of range!");
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

}
