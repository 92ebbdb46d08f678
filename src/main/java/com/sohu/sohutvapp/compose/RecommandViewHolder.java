/*
 * Holds the name TextView of one row, so it is found once and can be rebound each time the row is
 * reused.
 */
package com.sohu.sohutvapp.compose;

import android.view.View;
import android.widget.TextView;

import com.sohu.tvpay1602.R;

/**
 * One row of the recommended apps. RecommendAppProvider puts the display name into packageName
 * (iconUrl holds the APK address), so the name is read from there and the icon stays the layout's.
 */
final class RecommandViewHolder {

	final ComposeRecommand owner;
	private final TextView tvName;

	RecommandViewHolder(ComposeRecommand owner, View view) {
		this.owner = owner;
		tvName = (TextView) view.findViewById(R.id.recommand_name);
	}

	void bind(RecommandApp app, int position) {
		// A null app clears the name, so a reused row does not keep the previous app's text;
		// position is not used.
		tvName.setText(app == null ? "" : app.packageName);
	}
}
