/*
 * Draws the normal image and then a thin translucent white outline around the canvas clip bounds.
 * The stroke paint is created on the first draw and reused after that.
 */
package com.sohu.sohutvapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
    /**
     * ARGB value: white with alpha 0x4B (75 of 255), so the outline is faint.
     */
    private static final int color = 0x4BFFFFFF;
    private Paint mPaint;
    private Rect rec = new Rect();
    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public BorderImageView(Context context) {
        super(context);
    }
    private Paint ensurePaint() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
        }
        return mPaint;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(rec);
        // Rect right and bottom are exclusive, so each is pulled in by one to keep the stroke
        // visible. For example, a 100x50 clip is drawn from 0,0 to 99,49.
        rec.bottom --;
        rec.right --;
        canvas.drawRect(rec, ensurePaint());
    }
}
