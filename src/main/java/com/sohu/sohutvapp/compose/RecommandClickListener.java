/*
 * Callback through which ComposeRecommand hands over the app behind a tapped item, which may be
 * null.
 */
package com.sohu.sohutvapp.compose;

public interface RecommandClickListener {
	void onRecommandAppClicked(RecommandApp recommand);
}
