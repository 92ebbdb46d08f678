/*
 * Callback with a single no-argument method, implemented by CompletionAdapter.
 */
package com.sohu.common.play.media;

public interface EventCallback
{
	void onCompletion();
}
