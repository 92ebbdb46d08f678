/*
 * Callback taking two int codes and returning a boolean, implemented by InfoAdapter.
 */
package com.sohu.common.play.media;

public interface BooleanIntCallback
{
	boolean onInfo(int what, int extra);
}
