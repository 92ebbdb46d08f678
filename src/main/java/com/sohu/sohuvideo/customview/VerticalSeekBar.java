/*
 * Stands a stock SeekBar on its side by swapping width and height when measuring and sizing, and
 * by rotating the canvas before the stock drawing. Touches are turned into progress by hand from
 * the y position. The bar registers itself as its own change listener, so stock events are
 * forwarded to a single OnVolumeChangeListener.
 */
package com.sohu.sohuvideo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的 SeekBar：底部为 0，顶部为最大值
 */
public class VerticalSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Null until setOnSeekBarChangeListener is called; every forwarding method checks it first.
	 */
	private OnVolumeChangeListener volumeChangeListener;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stores the volume listener and makes this bar the stock listener, so progress changes reach
	 * onProgressChanged and are passed on.
	 */
	public void setOnSeekBarChangeListener(OnVolumeChangeListener listener) {
		volumeChangeListener = listener;
		setOnSeekBarChangeListener(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Hands height to the stock bar as its width, so it lays out its track along the long
		// side.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The stock bar measures with the specs swapped; the next line swaps the result back, so
		// the view ends up tall and narrow.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		// Rotating by -90 degrees turns the horizontal drawing upward, and translating by
		// -getHeight() brings it back into view, which puts progress 0 at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A zero height would divide by zero in the progress formula, so such touches are ignored,
		// as are touches on a disabled bar.
		if (!isEnabled() || getHeight() == 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Down falls through, so the first touch also sets progress right away.
				onStartTrackingTouch(this);
				// fall through
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// The top edge gives max and the bottom edge gives 0. For example, with max 100,
				// height 200 and y 50: 100 - (int)(5000/200) = 75. A finger beyond the bar gives
				// values outside 0..max, which setProgress clamps.
				setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
				// Runs the swapped size pass again with the current size after each progress
				// change; the stock bar places its thumb in onSizeChanged.
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				// Up ends the touch only after its final position has set the progress; Cancel
				// below ends it without moving.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					onStopTrackingTouch(this);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				onStopTrackingTouch(this);
				break;
			default:
				break;
		}
		// Every action on an enabled bar is consumed, so the move and up events of the same
		// gesture keep arriving.
		return true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Forwards touch-made and code-set changes alike; fromUser is not passed on.
		if (volumeChangeListener != null) {
			volumeChangeListener.onVolumeChanged(this, progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (volumeChangeListener != null) {
			volumeChangeListener.onVolumeTouchStart();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (volumeChangeListener != null) {
			volumeChangeListener.onVolumeTouchEnd();
		}
	}

}
