/*
 * Adapts the owner's mRecommands list to the horizontal list. Each item is inflated from
 * item_recommand_app, and its contents are filled through a RecommandViewHolder kept in the view's
 * tag, so recycled views reuse their holder.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sohu.tvpay1602.R;

final class RecommandAdapter extends BaseAdapter {
	
	final ComposeRecommand owner;
	
	RecommandAdapter(ComposeRecommand owner) {
		this.owner = owner;
	}
	
	public RecommandApp getRecommand(int index) {
		// Returns null for an out-of-range index or a missing list, and that null reaches both
		// holder.bind and the click listener.
		return owner.mRecommands == null || index < 0 || index >= getCount() ? null : owner.mRecommands.get(index);
	}
	
	@Override
	public int getCount() {
		return owner.mRecommands == null ? 0 : owner.mRecommands.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecommand(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		RecommandViewHolder holder;
		
		RecommandApp item = getRecommand(position);
		
		if (view == null) {
			
			// Uses the owner's inflater field, creating it on first use.
			if (owner.mInflater == null) {
				owner.mInflater = (LayoutInflater) owner.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			view = owner.mInflater.inflate(R.layout.item_recommand_app, null);
			holder = new RecommandViewHolder(owner, view);
			// Keeping the holder in the tag lets a recycled view be rebound without building a new
			// holder.
			view.setTag(holder);
		} else {
			holder = (RecommandViewHolder) view.getTag();
		}
		
		holder.bind(item, position);
		return view;
	}
	

}
