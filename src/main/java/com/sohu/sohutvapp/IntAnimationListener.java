/*
 * Receives the start range, each intermediate value and the end of an IntAnimationRunner
 * animation.
 */
package com.sohu.sohutvapp;

public interface IntAnimationListener {
	void onStart(int originalValue, int targetValue);

	void onUpdate(int value);

	void onComplete();
}
