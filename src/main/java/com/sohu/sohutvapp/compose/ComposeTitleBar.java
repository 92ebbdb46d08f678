/*
 * Wraps a title bar holding a title text and left and right buttons, passing each button tap, with
 * the tapped view, to a PlayerClickListener. Setting a button's text also makes that button
 * visible. Hiding uses INVISIBLE rather than GONE, so a hidden button still keeps its space in the
 * layout.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.tvpay1602.R;

public class ComposeTitleBar extends ComposeView implements View.OnClickListener {

	private TextView tvTitle;
	private Button btnRight;
	private Button btnLeft;
	
	private PlayerClickListener mListener;
	
	public ComposeTitleBar(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	
	public ComposeTitleBar(Context context, View v) {
		super(context, v);
	}

	@Override
	protected void initView(Context context, View view) {  
		tvTitle = (TextView) view.findViewById(R.id.view_title_textview);
		
		btnRight = (Button) view.findViewById(R.id.view_edit_button);
		btnLeft = (Button) view.findViewById(R.id.view_back_button);
		
		btnRight.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Taps are dropped until setTitleButtonListener has been called.
		if (mListener == null) {
			return;
		}
		
		if (v.equals(btnRight)) {
			mListener.onRightButtonClick(v);
		} else if (v.equals(btnLeft)) {
			mListener.onLeftButtonClick(v);
		} 
	}

	public void setLeftButtonText(int resId) {
		// The button is made visible first, so giving a hidden button a label also brings it back.
		showHideLeftButton(true);
		btnLeft.setText(resId);
	}
	
	public void setLeftButtonText(CharSequence title) {
		showHideLeftButton(true);
		btnLeft.setText(title);
	}

	public void setRightButtonText(int resId) {
		showHideRightButton(true);
		btnRight.setText(resId);
	}
	
	public void setRightButtonText(CharSequence title) {
		showHideRightButton(true);
		btnRight.setText(title);
	}
	
	public void setTitle(int resId) {
		tvTitle.setText(resId);
	}

	public void setTitle(CharSequence title) {
		tvTitle.setText(title);
	}
	
	public void setTitleButtonListener(PlayerClickListener l) {
		mListener = l;
	}
	
	public void showHideLeftButton(boolean show) {
		// INVISIBLE keeps the button's space, so the title does not shift when a button is hidden.
		btnLeft.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
	
	public void showHideRightButton(boolean show) {
		btnRight.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
}
