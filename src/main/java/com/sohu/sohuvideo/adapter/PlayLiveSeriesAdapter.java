/*
 * List adapter for a live channel's programme list. Each row shows a LiveDetail's name, its start
 * time as HH:mm, and a marker on the row whose position equals index. The list can be replaced
 * through setVideoDetails or extended through appendVideoDetails. Neither calls
 * notifyDataSetChanged, so the view redraws only when the caller notifies it.
 */
package com.sohu.sohuvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.app.entity.LiveDetail;
import com.sohu.common.util.DateUtils;
import com.sohu.tvpay1602.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PlayLiveSeriesAdapter extends BaseAdapter {

    private ArrayList<LiveDetail> liveDetails = new ArrayList<LiveDetail>();

    private LayoutInflater inflater;

    /**
     * Position of the marked row; it is 0 until a non-negative index is set.
     */
    private int index;

    public PlayLiveSeriesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty additions are ignored; entries go on the end of the current list, which may be
     * the caller's own list passed to setVideoDetails.
     */
    public void appendVideoDetails(ArrayList<LiveDetail> appendArrayList) {
        if (appendArrayList != null && appendArrayList.size() > 0) {
            liveDetails.addAll(appendArrayList);
        }
    }

    @Override
    public int getCount() {
        return liveDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the LiveDetail; getVideoDetails gives the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, so changes made through it alter the rows shown.
     */
    public ArrayList<LiveDetail> getVideoDetails() {
        return liveDetails;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveSeriesViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.play_live_series_item, null);
            holder = new LiveSeriesViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.play_live_series_item.name_text);
            holder.nowText = (TextView) convertView.findViewById(R.play_live_series_item.now_text);
            holder.timeText = (TextView) convertView.findViewById(R.play_live_series_item.time_text);
            convertView.setTag(holder);
        } else {
            holder = (LiveSeriesViewHolder) convertView.getTag();
        }
        LiveDetail detail = liveDetails.get(position);
        holder.nameText.setText(detail.getName());
        Date date = DateUtils.parseDate(detail.getStartDate());
        // Example: a start at 19:30 shows "19:30"; when DateUtils returns null, the time view gets
        // null text.
        String timeStr = date != null ? new SimpleDateFormat("HH:mm").format(date) : null;
        holder.timeText.setText(timeStr);
        // Set on every bind so that a recycled row does not keep the marker from another position.
        if (index == position) {
            holder.nowText.setVisibility(View.VISIBLE);
        } else {
            holder.nowText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setVideoDetails(ArrayList<LiveDetail> liveDetails, int index) {
        // A null or empty list keeps the current rows, and a negative index keeps the old marker
        // position, so each argument is applied on its own.
        if (liveDetails != null && liveDetails.size() > 0) {
            this.liveDetails = liveDetails;
        }
        if (index >= 0) {
            this.index = index;
        }
    }

}
