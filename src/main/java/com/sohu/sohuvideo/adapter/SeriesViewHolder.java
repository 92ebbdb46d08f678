/*
 * Keeps the single text view of a series row between bindings.
 */
package com.sohu.sohuvideo.adapter;

import android.widget.TextView;

/**
 * 剧集列表一行的视图
 */
final class SeriesViewHolder {

	TextView seriesButton;

}
