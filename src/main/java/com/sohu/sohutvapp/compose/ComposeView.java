/*
 * Both constructors store the context and the root view and call initView before returning. A
 * subclass's initView therefore runs before that subclass's own constructor body and field
 * initializers, so it must not rely on them, and a field initializer would overwrite what initView
 * set. getView hands the root to whoever attaches it, and showHide switches it between VISIBLE and
 * GONE, where GONE also gives up its layout space.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the screen parts: holds one root view, either inflated from a layout or handed in, and
 * lets the subclass find its widgets in it.
 */
public abstract class ComposeView {

	protected Context mContext;
	/**
	 * Set when the view is inflated here. With a view handed in it stays null until a subclass
	 * needs one.
	 */
	protected LayoutInflater mInflater;
	private View mView;

	public ComposeView(Context context, int layoutResId) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// With a null parent, the layout parameters declared on the layout's root are dropped
		// until the caller adds the view to a parent.
		mView = mInflater.inflate(layoutResId, null);
		initView(context, mView);
	}

	public ComposeView(Context context, View v) {
		mContext = context;
		mView = v;
		initView(context, v);
	}

	protected abstract void initView(Context context, View view);

	public View getView() {
		return mView;
	}

	public void showHide(boolean show) {
		mView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
