/*
 * GridView that measures its height as large as all its rows need, so every row is laid out at
 * once rather than scrolled inside the grid.
 */
package com.sohu.sohuvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 三方应用gridview
 *
 */
public class ThirdAppGridView extends GridView {

    public ThirdAppGridView(Context context) {
        super(context);
    }

    public ThirdAppGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdAppGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Largest AT_MOST height so the grid expands to show all rows
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is used because a measure spec keeps the mode in its top two
        // bits, leaving 30 bits for the size; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
