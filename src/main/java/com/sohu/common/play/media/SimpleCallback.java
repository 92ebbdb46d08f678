package com.sohu.common.play.media;

/**
 * A callback with no arguments that signals readiness.
 */
public interface SimpleCallback
{
	void onReady();
}
