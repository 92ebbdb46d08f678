package com.sohu.common.play.media;

/**
 * A callback with no arguments that signals readiness for play.
 */
public interface ReadyCallback
{
	void onReadyForPlay();
}
