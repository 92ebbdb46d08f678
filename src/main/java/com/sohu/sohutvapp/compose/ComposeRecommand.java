/*
 * Shows recommended apps in a horizontal list and reports a tapped entry as a RecommandApp.
 * setRecommands copies the given list into mRecommands, which RecommandAdapter reads through its
 * owner field. The adapter is created and attached on the first call and notified on later ones.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.sohuvideo.widget.HorizontialListView;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;

public class ComposeRecommand extends ComposeView implements AdapterView.OnItemClickListener {

	private HorizontialListView lvRecommandApp;
	
	/**
	 * Package-private so RecommandAdapter can read it; once created it is cleared and refilled,
	 * never replaced, so the adapter always sees the same list.
	 */
	ArrayList<RecommandApp> mRecommands;
	RecommandAdapter mAdapter;
	private RecommandClickListener mListener;
	
	public ComposeRecommand(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	
	public ComposeRecommand(Context context, View v) {
		super(context, v);
	}

	@Override
	protected void initView(Context context, View view) {
		lvRecommandApp = (HorizontialListView)view.findViewById(R.id.horizontal_listview);
		lvRecommandApp.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Taps before the first setRecommands or without a listener are ignored; an out-of-range
		// position makes getRecommand return null, which is passed on as is.
		if (mListener == null || mAdapter == null) {
			return;
		} 
		
		RecommandApp app = mAdapter.getRecommand(position);
		mListener.onRecommandAppClicked(app);
	}
	
	public void setOnRecommandClickListener(RecommandClickListener listener) {
		mListener = listener;
	}

	public void setRecommands(ArrayList<RecommandApp> recommands) {

		if (mRecommands == null) {
			mRecommands = new ArrayList<RecommandApp>();
		} else {
			mRecommands.clear();
		}
		
		// A null argument leaves the list empty, so the adapter reports zero items.
		if (recommands != null) {
			mRecommands.addAll(recommands);
		}
		
		if (mAdapter == null) {
			mAdapter = new RecommandAdapter(this);
			lvRecommandApp.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}		
}
}
