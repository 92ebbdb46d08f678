/*
 * Episode list adapter for the player page. Each row is one text button, labelled by episode
 * number or by the episode's own name depending on categoryId. The row whose vid equals
 * currentPlayId is drawn red and made unclickable. Clicks go to SeriesItemClickListener with the
 * adapter, parent, row view and position. No setter here calls notifyDataSetChanged, so callers
 * refresh the view themselves. indexOfCurrentVideo gives the current row for scrolling.
 */
package com.sohu.sohuvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.app.openapi.entity.AlbumVideoListData.AlbumVideoWrapper;
import com.sohu.tvpay1602.R;

import java.util.List;

/**
 * 播放页 剧集列表适配器
 * 
 */
public class PlaySeriesAdapter extends BaseAdapter {

	private List<AlbumVideoWrapper> AlbumVideoList;
	// 当前播视频Id
	private long currentPlayId;
	private LayoutInflater inflater;
	
	/**
	 * Chooses the label style; it is 0 until setCategoryId is called, which gives name labels.
	 */
	private int categoryId;

	public PlaySeriesAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before setVideoDetails.
		return AlbumVideoList == null ? 0 : AlbumVideoList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 获得列表中当前播放视频的index<br>
	 * 用于列表自动跳转<br>
	 * 若未找到index，则返回-1
	 */
	public int indexOfCurrentVideo() {
		// Linear scan comparing vids, where the first match wins; the result is -1 for a null or
		// empty list or when no vid matches.
		int index = -1;
		if (AlbumVideoList != null && AlbumVideoList.size() != 0) {
			int size = AlbumVideoList.size();
			for(int i = 0; i < size; i++) {
				if (AlbumVideoList.get(i).getMap().getVid() == currentPlayId) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	public List<AlbumVideoWrapper> getVideoDetails() {
		return AlbumVideoList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeriesViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.play_series_item, null);
			holder = new SeriesViewHolder();
			holder.seriesButton = (TextView) convertView
					.findViewById(R.play_series_item.button_series);
			convertView.setTag(holder);
		} else {
			holder = (SeriesViewHolder) convertView.getTag();
		}
		// Clickable state and white text are reset on every bind because a recycled row may have
		// been the red, unclickable current episode.
		holder.seriesButton.setClickable(true);
		holder.seriesButton.setTextColor(parent.getContext().getResources().getColor(R.color.white));
		
		// 按集数展示剧集
		if (categoryId == 2 || 
            categoryId == 16) {
			// Categories 2 and 16 number rows from 1: position 0 shows 第1集 and position 4 shows
			// 第5集.
			holder.seriesButton.setText(String.format("第%s集", position + 1));
		} else {
		    holder.seriesButton.setText(AlbumVideoList.get(position).getMap().getTv_name());
		}
		
		// Runs after the reset, so only the current episode stays red and unclickable.
		if (AlbumVideoList.get(position).getMap().getVid() == currentPlayId) {
			holder.seriesButton.setClickable(false);
			holder.seriesButton.setTextColor(parent.getContext().getResources().getColor(R.color.tab_red));
		}
		// A fresh listener on each bind ties the click to the position now shown.
		holder.seriesButton.setOnClickListener(new SeriesItemClickListener(this, parent, convertView, position));
		return convertView;
	}

	public void setCurrentPlayId(long currentPlayId) {
		this.currentPlayId = currentPlayId;
	}

	public void setVideoDetails(List<AlbumVideoWrapper> AlbumVideoList) {
		this.AlbumVideoList = AlbumVideoList;
	}

	public void appendVideoDetails(List<AlbumVideoWrapper> AlbumVideoList) {
		// Adds in place to the list given to setVideoDetails, which must already be set and must
		// accept addAll.
		this.AlbumVideoList.addAll(AlbumVideoList);
	}

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
