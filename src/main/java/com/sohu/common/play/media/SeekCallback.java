package com.sohu.common.play.media;

/**
 * A package-private callback with no arguments for seek completion.
 */
interface SeekCallback
{
	void onSeekComplete();
}
