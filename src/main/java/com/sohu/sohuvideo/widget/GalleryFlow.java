/*
 * Gallery that turns flings into single-item steps and can advance on its own on a timer.
 * startAutoSlide schedules a GalleryAutoScrollTask on a java.util.Timer, and cancelAutoSlide and
 * detaching stop it. A fling cancels and restarts the timer, so the countdown starts over after
 * user input. Each step scrolls by mSpacing, sends a DPAD key, and, when auto slide is enabled and
 * a handle is set, posts a GallerySelectionRunnable 250 ms later. Detaching while auto mode is on
 * is remembered, so the next attach resumes sliding.
 */
package com.sohu.sohuvideo.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.sohu.tvpay1602.R;

import java.util.Timer;

/**
 * <p>TV专用的gallery<p/>
 *
 */
public class GalleryFlow extends Gallery {

    private final int MSG_SLIDE = 1;
    /**
     * Both values are in milliseconds: the first tick comes after delay and later ticks every
     * PERIOD.
     */
    private final long PERIOD = 5000;
    private final long delay = 5000;
    private final int SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT = 250;
    private int mSpacing;

    /**
     * True while a timer task is scheduled. startAutoSlide checks it so the task is never
     * scheduled twice.
     */
    private boolean isAutoMode = false;
    private boolean isIgnoreFLing = false;
    private boolean isEnableAutoSlide = true;

    IGalleryFlowHandle mGalleryFlowHandle = null;

    Handler mHandler = new GalleryFlowHandler(this);

    /**
     * Set to null after each cancel, because a cancelled java.util.Timer cannot schedule again.
     * startAutoSlide creates a fresh one.
     */
    private Timer mTimer = new Timer();

    /**
     * Records that auto mode was active at detach, so onAttachedToWindow restarts it.
     */
    private boolean mResumeAutoSlide = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeAutoSlide) {
            mResumeAutoSlide = false;
            startAutoSlide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the Timer thread while the view is off screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (isAutoMode) {
            isAutoMode = false;
            mResumeAutoSlide = true;
        }
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public GalleryFlow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Twice the galleryflow_spacing dimension, in pixels, is the scroll nudge used before each
        // step.
        mSpacing = context.getResources().getDimensionPixelSize(R.dimen
                .galleryflow_spacing) * 2;
    }

    private void moveToLeft() {
        // A negative distance nudges toward the left item before the DPAD_LEFT key moves the
        // selection.
        onScroll(null, null, -mSpacing, 0);
        onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        if (isEnableAutoSlide && mGalleryFlowHandle != null) {
            postDelayed(new GallerySelectionRunnable(this), SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT);
        }
    }

    final void moveToRight() {
        // Same steps as moveToLeft, mirrored to the right. It is package-visible, unlike
        // moveToLeft.
        onScroll(null, null, mSpacing, 0);
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        if (isEnableAutoSlide && mGalleryFlowHandle != null) {
            postDelayed(new GallerySelectionRunnable(this), SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT);
        }
    }

    private void postDelayedHandle() {
        // Same delayed post as the move methods, without any scroll or key event.
        if (isEnableAutoSlide && mGalleryFlowHandle != null) {
            postDelayed(new GallerySelectionRunnable(this), SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT);
        }
    }

    public void cancelAutoSlide() {
        // Acts only while auto slide is enabled and running. If it was disabled with
        // setEnableAutoSlide during a run, this call leaves the timer going.
        if (isEnableAutoSlide && isAutoMode) {
            isAutoMode = false;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // With flings ignored, the fling is consumed with no move and no timer restart.
        if (isIgnoreFLing) {
            return true;
        }

        // A finger ending to the right of where it started means a swipe right, which shows the
        // item on the left.
        if (e2.getX() > e1.getX()) {
            // 先滚动一个间距，再切换到左侧一项
            onScroll(null, null, -mSpacing, 0);
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            if (isEnableAutoSlide && mGalleryFlowHandle != null) {
                postDelayed(new GallerySelectionRunnable(this), SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT);
            }

        } else {
            // 先滚动一个间距，再切换到右侧一项
            onScroll(null, null, mSpacing, 0);
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            if (isEnableAutoSlide && mGalleryFlowHandle != null) {
                postDelayed(new GallerySelectionRunnable(this), SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT);
            }
        }
        // Cancel then start resets the timer, so the next automatic step comes a full 5000 ms
        // after this fling.
        cancelAutoSlide();
        startAutoSlide();
        // Returning false means Gallery's own fling scrolling does not take over from the
        // single-step move above.
        return false;
    }

    public void setEnableAutoSlide(boolean _enable) {
        // Only changes the flag. A timer that is already running keeps going until cancelled.
        isEnableAutoSlide = _enable;
    }

    public void setGalleryFlowHandle(IGalleryFlowHandle flowHandle) {
        mGalleryFlowHandle = flowHandle;
    }

    public void setIsIgnoreFling(boolean ignore) {
        isIgnoreFLing = ignore;
    }

    public void startAutoSlide() {
        // Nothing is scheduled when auto slide is disabled, already running, or flings are
        // ignored.
        if (isEnableAutoSlide && !isAutoMode && !isIgnoreFLing) {
            isAutoMode = true;
            if (mTimer == null) {
                mTimer = new Timer();
            }
            // Example: started at time 0, the task first runs at 5000 ms and then every 5000 ms
            // until cancelled.
            mTimer.schedule(new GalleryAutoScrollTask(this), delay, PERIOD);
        }
    }

}
