/*
 * Keeps the name label and icon of one third-party login cell for the adapter to refill.
 */
package com.sohu.sohuvideo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one third-party login grid cell. */
final class ThirdAppViewHolder {
	TextView name;
	ImageView icon;
}
