/*
 * Callback through which ComposePlayButtons reports which of its three buttons was tapped.
 */
package com.sohu.sohutvapp.compose;

public interface PlayButtonListener {
	void onPlayButtonClick(PlayButtonType type);
}
