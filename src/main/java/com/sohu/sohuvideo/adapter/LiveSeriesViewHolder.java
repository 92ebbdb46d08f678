/*
 * Holds the three text views of one live schedule row between bindings.
 */
package com.sohu.sohuvideo.adapter;

import android.widget.TextView;

/**
 * 直播节目单一行的视图
 */
final class LiveSeriesViewHolder {

	TextView nameText;
	TextView nowText;
	TextView timeText;

}
