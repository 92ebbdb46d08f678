/*
 * Row of page-indicator dots. init fills the layout with count image views drawn unselected and
 * then marks the first one selected. setSelected redraws every dot as unselected and then marks
 * the dot at idx. GalleryPageListener calls it with the gallery position already reduced modulo
 * the page count.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sohu.tvpay1602.R;

/**
 * 指示小点的实现
 */
public class DotView extends LinearLayout {
	
	//上下文环境
	private Context ctx = null;
	
	//点间距
	private int pxDot = 0;
	
	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
 
		// pxDot is applied as left and right padding on each dot, so neighbouring dots end up
		// twice that far apart.
		this.ctx = context;
		//初始化
		pxDot = ctx.getResources().getDimensionPixelSize(R.dimen.dotsize);
	}

	/**
	 * 初始化指示灯
	 * @param count   总数量
	 */
	public final void init(int count) {
		// count 0 clears the row, and getChildAt(0) then returns null, so no dot is marked.
		if (count < 0) return;
		
		this.removeAllViews();
		for (int i=0; i<count; i++) {
			//图片视图
			ImageView iv = new ImageView(this.ctx);
			iv.setImageResource(R.drawable.page_dot2);
			iv.setPadding(pxDot, 0, pxDot, 0);
			//布局
			LinearLayout.LayoutParams lll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			//添加
			this.addView(iv, lll);
		}
		//选中第一个
		ImageView iv = (ImageView)this.getChildAt(0);
		
		if (iv != null) iv.setImageResource(R.drawable.page_dot1);
	}
 

	/**
	 * 选中
	 * @param idx
	 */
	public final void setSelected(int idx) {
		// An index outside 0 to childCount-1 is ignored, and the current selection stays.
		if (idx < this.getChildCount() 
				&& idx >= 0) {

			for (int i=0; i<this.getChildCount(); i++) {
				//设置全部置为普点
				ImageView iv = (ImageView)this.getChildAt(i);
				iv.setImageResource(R.drawable.page_dot2);
			}

			//选中的置为选中图片
			ImageView iv = (ImageView)this.getChildAt(idx);
			iv.setImageResource(R.drawable.page_dot1);
		}
	}

}
