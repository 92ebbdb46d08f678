/*
 * Animates an integer from one value to another over 500 ms by reposting itself on a Handler every
 * 50 ms and reporting each value to a listener. The first run records the start time and reports
 * the start value; later runs compute progress and the interpolated value. The Handler is bound to
 * the constructing thread's Looper, so frames run on that thread. cancel removes the pending
 * frame, so onComplete is not reported after it.
 */
package com.sohu.sohutvapp;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public final class IntAnimationRunner implements Runnable {
    private static int frameDelayMs = 50;
    private final int fromValue;
    private boolean running;
    private long startTime;
    private Interpolator interpolator;
    private final int toValue;
    private long duration;
    private int currentValue;
    private final IntAnimationListener listener;
    private final Handler handler;

    public IntAnimationRunner(int fromValue, int toValue, IntAnimationListener intAnimationListener) {
        this.running = true;
        this.startTime = -1L;
        this.currentValue = -1;
        this.handler = new Handler();
        if (intAnimationListener == null)
            throw new NullPointerException("the listener should not be null");
            this.fromValue = fromValue;
            this.toValue = toValue;
            this.duration = 500L;
            this.listener = intAnimationListener;
    }

    public final void cancel() {
        this.running = false;
        this.handler.removeCallbacks(this);
    }

    public final void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void run() {
        if(startTime == -1L) {
            this.startTime = System.currentTimeMillis();
            this.listener.onUpdate(this.fromValue);
            this.listener.onStart(this.fromValue, this.toValue);
            this.running = true;
            if(this.interpolator == null)
                this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            long elapsed = System.currentTimeMillis() - this.startTime;
            // Progress is kept in thousandths and clamped to 0..1000: 250 ms elapsed gives 500, so
            // the interpolator receives 0.5.
            long progress = Math.max(Math.min(1000L * elapsed / this.duration, 1000L), 0L);
            float offset = (this.fromValue - this.toValue) * this.interpolator.getInterpolation((float)progress / 1000F);
            // Subtracts the rounded offset from the start value: going from 0 to 100 with fraction
            // 1.0 gives an offset of -100 and a value of 100.
            this.currentValue = this.fromValue - Math.round(offset);
            this.listener.onUpdate(this.currentValue);
        }
        // On the first frame currentValue is still -1, so a target of -1 ends the animation at
        // once. Otherwise it reposts until the rounded value equals the target exactly.
        if (this.running && this.toValue != this.currentValue) {
            this.handler.postDelayed(this, IntAnimationRunner.frameDelayMs);
        }
        else{
        	this.running = false;
            this.listener.onComplete();
        }
    }
}
