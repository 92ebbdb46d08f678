package com.sohu.common.util;

/**
 * 
 * @描述：时间计时器类
 * 
 */
public final class IntervalTimer {
	private boolean enabled = true;
	private long interval = 2000;
	private long elapsed = 0;

	public final void reset() {
		this.elapsed = 0;
	}
	
	/**
	 * @param time use millisecond
	 * @return return if time is up <code>true</code>, otherwise return <code>false</code>
	 */
	public final boolean tick(long time) {
		// Overshoot carries over. With the 2000 ms interval, a tick of 1500 gives false, and a
		// second gives true and leaves 1000. A call returns true at most once.
		if (enabled) {
			elapsed += time;
			if (elapsed >= interval) {
				elapsed -= interval;
				return true;
			}
		}
		return false;
	}
	
	public final void resetToDefault() {
		this.interval = 2000;
		this.elapsed = 0;
	}
}
