/*
 * Callback with one method carrying a single int value, implemented by EventAdapter.
 */
package com.sohu.common.play.media;

public interface IntEventCallback
{
	void onEvent(int intValue);
}
