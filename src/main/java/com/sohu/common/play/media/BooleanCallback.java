/*
 * Callback with one method that carries a single boolean prepared flag.
 */
package com.sohu.common.play.media;

public interface BooleanCallback
{
	void onPrepared(boolean isPrepared);
}
