/*
 * Names the three buttons ComposePlayButtons reports: try-play, play and pay.
 */
package com.sohu.sohutvapp.compose;

public enum PlayButtonType {
	TRYPLAY, PLAY, PAY
}
