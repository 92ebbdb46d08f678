/*
 * Builds a vertical stack of setting rows inside the root view, one for each StatusResult, showing
 * its message and an icon picked from its code. setSettingItems removes every child and rebuilds
 * them all on each call. Each row carries its StatusResult as its tag, and onClick reads that tag
 * back for OnSettingItemClickListener. A divider view is added after a row depending on its
 * SettingPosition and alwaysAddDevider.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.sohutvapp.order.StatusResult;
import com.sohu.tvpay1602.R;

import java.util.List;

public class ComposeSettingGroup extends ComposeView implements View.OnClickListener {
	
	public ComposeSettingGroup(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	
	public ComposeSettingGroup(Context context, View v) {
		super(context, v);
	}

	private OnSettingItemClickListener mListener;
	/**
	 * While true, every row, including the last, gets a divider; if false, rows at POS_LAST or
	 * POS_SINGLE get none.
	 */
	private boolean alwaysAddDevider = true;
	
	@Override
	protected void initView(Context context, View view) {
		// nothing to do
	}
	
	@Override
	public void onClick(View v) {
		// Divider views get no click listener, so only rows reach here and the cast to
		// StatusResult holds.
		StatusResult item = (StatusResult) v.getTag();
		if (item == null || mListener == null) {
			return;
		}
		
		mListener.onSettingItemClick(item);
	}
	
	public void setOnItemClickListener(OnSettingItemClickListener listener) {
		mListener = listener;
	}
	
	public void setSettingItems(List<StatusResult> items) {
		// The root view must be a ViewGroup; clearing it first keeps repeated calls from stacking
		// duplicate rows.
		final ViewGroup layout = (ViewGroup) getView();
		layout.removeAllViews();
		
		// A null or empty list leaves the layout with no children.
		final int size = items == null ? 0 : items.size();
		if (size > 0) {
			for (int i = 0; i < size; ++i) {
				addChild(layout, items.get(i), getPosition(size, i));
			}
		}
	}
	
	private void addChild(ViewGroup parent, StatusResult res, SettingPosition pos) {
		if (res == null || parent == null) {
			return;
		}
		
		// The inflater lives in the shared base-class field and is created only on first use.
		if (mInflater == null) {
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		View child = mInflater.inflate(R.layout.item_setting, null);
		child.setTag(res);
		
		TextView title = (TextView) child.findViewById(R.id.setting_textview);
		ImageView icon = (ImageView) child.findViewById(R.id.setting_icon);
		
		title.setText(res.getMessage());
		icon.setImageResource(getSettingItemIcon(res));
		
		parent.addView(child);
		child.setOnClickListener(this);
		
		// With alwaysAddDevider false, three items get dividers after the FIRST and MIDDLE rows
		// only.
		if (alwaysAddDevider || (pos != SettingPosition.POS_LAST && pos != SettingPosition.POS_SINGLE)) {
        	parent.addView(mInflater.inflate(R.layout.layout_divider, null));
        }
	}

	/**
	 * Examples: size 1 gives POS_SINGLE; size 3 gives FIRST, MIDDLE, LAST for indices 0, 1, 2.
	 */
	private SettingPosition getPosition(final int size, final int index) {
		return size == 1 ? SettingPosition.POS_SINGLE : 
			index == 0 ? SettingPosition.POS_FIRST :
				index == size - 1 ? SettingPosition.POS_LAST : SettingPosition.POS_MIDDLE;
	}
	
	private int getSettingItemIcon(StatusResult res) {
        // Codes outside 1 to 5 return 0, and setImageResource(0) leaves the row without an icon.
        int resource = 0;
        switch (res.getCode()) {
        	case 1: resource = R.drawable.btn_myinfo; break;
        	case 2: resource = R.drawable.btn_myitem; break;
        	case 3: resource = R.drawable.btn_setting; break;
        	case 4: resource = R.drawable.btn_feedback; break;
        	case 5: resource = R.drawable.btn_about; break;
        }
        return resource;
	}


}
