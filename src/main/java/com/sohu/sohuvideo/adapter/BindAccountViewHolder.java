/*
 * Plain holder for one binding row's views, filled once by the adapter and read back when the row
 * is refilled.
 */
package com.sohu.sohuvideo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one account-binding row. */
final class BindAccountViewHolder {
	ImageView icon;
	TextView name;
	TextView currentAccount;
	Button bindButton;
	RelativeLayout bindLayout;
}
