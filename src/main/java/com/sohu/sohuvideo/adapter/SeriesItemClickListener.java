/*
 * Makes a button inside a series row count as a click on the whole row. The click goes to the list
 * with the row view, its position and the adapter's id for that position, so the list's
 * OnItemClickListener handles both paths the same way.
 */
package com.sohu.sohuvideo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 剧集按钮的点击：交给列表的 OnItemClickListener 处理这一行
 */
final class SeriesItemClickListener implements View.OnClickListener {

	final PlaySeriesAdapter adapter;
	final ViewGroup parent;
	final View row;
	final int position;

	SeriesItemClickListener(PlaySeriesAdapter adapter, ViewGroup parent, View row, int position) {
		this.adapter = adapter;
		this.parent = parent;
		this.row = row;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((AdapterView<?>) parent).performItemClick(row, position, adapter.getItemId(position));
	}

}
