/*
 * ListView that measures itself tall enough to show every row. This lets it sit inside a scrolling
 * parent without clipping or scrolling on its own.
 */
package com.sohu.sohuvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 让listview中所有的item都显示出来，不会被遮挡
 *
 *
 */
public class BindThirdAppListView extends ListView {

	public BindThirdAppListView(Context context) {
		super(context);
	}

	public BindThirdAppListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BindThirdAppListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
		// Integer.MAX_VALUE >> 2 is the largest legal size, and under AT_MOST the ListView
		// measures all children and sums their heights.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
