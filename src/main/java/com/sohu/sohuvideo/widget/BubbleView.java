/*
 * Floating tooltip bubble added straight to the WindowManager as a panel window. It measures its
 * text and sizes a rounded rectangle plus a triangular arrow. It places that shape above or below
 * an anchor view (drop-down mode) or at caller-given coordinates (location mode). showAsDropDown
 * and showAtLocation record the request, then showBubble runs directly or from a posted runnable
 * to measure, build mWmParams and add or update the window. onMeasure and onDraw read the sizes
 * and mWmParams computed there, so showBubble must run before layout. Any key or touch dismisses
 * the bubble, and drawing checks that the host Activity is still on top.
 */
package com.sohu.sohuvideo.widget;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sohu.common.log.LogHelper;

import java.util.List;

/**
 * 气泡提示框实现类
 *
 */
public class BubbleView extends View {

	private static final int DEFAULT_BACKGROUND_COLOR = 0xE50082CA;
	/**
	 * Size in SP. init passes it to setTextSize, which converts it to pixels.
	 */
	private static final int DEFAULT_TEXT_SIZE = 16;
	private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
	/**
	 * Pixel padding around the text. calculateWidthAndHeight adds these margins to the text
	 * bounds, and onDraw uses mMarginLeft and mMarginTop as the text origin.
	 */
	private static final int DEFAULT_MARGIN_TOP = 15;
	private static final int DEFAULT_MARGIN_BOTTOM = 15;
	private static final int DEFAULT_MARGIN_LEFT = 30;
	private static final int DEFAULT_MARGIN_RIGHT = 30;
	/**
	 * In drop-down mode, position comes from the anchor's on-screen rectangle. In location mode,
	 * it comes from the x and y the caller supplies.
	 */
	private static final int MODE_DROP_DOWN = 1;
	private static final int MODE_LOCATION = 2;
	/**
	 * Half the width of the arrow's base: the triangle spans arrowTopX ± 10, so the base is 20 px
	 * wide.
	 */
	private static final int ARROW_WIDTH = 10;
	private static final int ARROW_HEIGHT = 16;
	/**
	 * In drop-down mode the window is moved this many pixels toward the anchor, so the arrow tip
	 * overlaps the anchor's edge.
	 */
	private static final int ARROW_OFFSET = 8;
	private static final int ROUND_CORNER_RADIUS = 10;

	/**
	 * Passing this as the delay to showAsDropDown shows the bubble synchronously instead of
	 * posting it to the anchor.
	 */
	public static final int FLAG_SHOW_RIGHT_NOW = -1;

	/**
	 * Built in showBubble. onDraw reads its x, so the bubble must not draw before the first show.
	 */
	private WindowManager.LayoutParams mWmParams = null;
	private WindowManager mWindowManager = null;

	View mAnchorView = null;
	private Paint mPaint = new Paint();

	/**
	 * 气泡是否在显示中
	 */
	private boolean mIsShowing = false;

	private String mText = null;
	private float mTextSize = 0;

	private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;

	private int mTextColor = DEFAULT_TEXT_COLOR;
	private int mMarginTop = DEFAULT_MARGIN_TOP;
	private int mMarginBottom = DEFAULT_MARGIN_BOTTOM;
	private int mMarginLeft = DEFAULT_MARGIN_LEFT;
	private int mMarginRight = DEFAULT_MARGIN_RIGHT;

	private int mArrowHeight = ARROW_HEIGHT;

	/**
	 * 气泡显示在锚点View的位置
	 */
	private int mDisplayPosition = TOP;
	int mDisplayMode = MODE_DROP_DOWN;


	public static final int TOP = 1;
	public static final int BOTTOM = 2;

	private int mWidth = 0;

	/**
	 * mContentHeight is the height of the rounded rectangle only, and mHeight adds the arrow. Both
	 * stay 0 until the first measurement.
	 */
	private int mContentHeight = 0;
	private int mHeight = 0;
	/**
	 * Screen x of the arrow tip. onDraw subtracts the window's x to get the tip's position inside
	 * the bubble.
	 */
	private int mCenterX = 0;
	int mX = 0;
	int mY = 0;

	int mDelayTime = 0;

	private DisplayMetrics mDisplayMetrics = null;
	/**
	 * Filled by measuerText. Text bounds are relative to the baseline, so top is normally
	 * negative, and onDraw relies on that.
	 */
	private Rect mTextBoundsRect = new Rect();

	/**
	 * One shared runnable that showAsDropDown posts for delayed shows.
	 */
	Runnable mRunnable = new BubbleRetryRunnable(this);

	/**
	 * 构造方法
	 *
	 * @param context
	 *            资源上下文
	 */
	public BubbleView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 构造方法，显示文字资源时使用
	 *
	 * @param context
	 *            资源上下文
	 */
	public BubbleView(Context context, int resource) {
		super(context);
		init(context);
		// init runs before getString, so a non-Activity context fails with an exception before any
		// resource lookup.
		mText = getContext().getString(resource);
	}

	/**
	 * 构造方法，xml布局使用
	 *
	 * @param context
	 *            资源上下文
	 * @param attrs
	 *            属性值
	 */
	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 构造方法，xml布局使用
	 *
	 * @param context
	 *            资源上下文
	 * @param attrs
	 *            属性值
	 * @param defStyle
	 *            defStyle
	 */
	public BubbleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 构造方法，显示文字时使用
	 *
	 * @param context
	 *            资源上下文
	 * @param text
	 *            文字内容
	 */
	public BubbleView(Context context, String text) {
		super(context);
		init(context);
		mText = text;
	}

	/**
	 * 计算气泡宽度和高度
	 * 
	 */
	private void calculateWidthAndHeight(DisplayMetrics displayMetrics,
			Rect textBoundsRect) {

		// Returns without touching the fields, so earlier sizes stay in effect.
		if (displayMetrics == null || textBoundsRect == null) {
			return;
		}

		// Example: text bounds 100 wide and 20 tall (top -16, bottom 4) give width 30+30+100 =
		// 160, content height 15+15+20 = 50 and total height 50+16 = 66.
		mWidth = mMarginLeft + mMarginRight
				+ (textBoundsRect.right - textBoundsRect.left);
		// The width is capped at the screen width; the text is not wrapped, so longer text is cut
		// off at the window edge.
		if (mWidth > displayMetrics.widthPixels) {
			mWidth = displayMetrics.widthPixels;
		}

		mContentHeight = mMarginTop + mMarginBottom
				+ (textBoundsRect.bottom - textBoundsRect.top);
		mHeight = mContentHeight + mArrowHeight;
	}

	/**
	 * 计算X的位置，使气泡基本落在屏幕中
	 */
	private int calculateXLocation(int centerX, DisplayMetrics metrics) {

		// Centers the bubble on centerX, then pushes it back on screen. On a 1280 px screen with
		// width 200: centerX 50 gives -50, clamped to 0; centerX 1250 gives 1150, whose right edge
		// 1350 overflows, so x becomes 1080.
		int _x = centerX - mWidth / 2;
		int _xRight = _x + mWidth;
		if (_x < 0) {
			_x = 0;
			_xRight = _x + mWidth;
		}

		// Because mWidth never exceeds the screen width, the shifted x stays at 0 or more.
		if (_xRight > metrics.widthPixels) {
			_x = metrics.widthPixels - mWidth;
		}

		return _x;
	}

	/**
	 * 创建LayoutParams
	 * 
	 */
	private WindowManager.LayoutParams generateLayoutParameter(int x, int y,
			Rect visibleRect, int mode) {
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();

		// Gravity TOP|LEFT makes x and y absolute offsets from the top-left corner.
		p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		p.format = PixelFormat.RGBA_8888;
		p.gravity = Gravity.TOP | Gravity.LEFT;

		p.width = mWidth;
		p.height = mHeight;
		p.x = x;

		// Example for drop-down with anchor top y=500 and height 66: TOP gives 500-66+8 = 442, so
		// the bubble sits above the anchor with the arrow overlapping it by 8 px. BOTTOM with a 40
		// px tall visible rectangle gives 500+40-8 = 532.
		if (mDisplayPosition == BubbleView.TOP) {
			if (mode == MODE_DROP_DOWN) {
				p.y = y - p.height + ARROW_OFFSET;
			} else {
				p.y = y - p.height;
			}

		} else {
			if (mode == MODE_DROP_DOWN) {
				if (visibleRect != null) {
					p.y = y + (visibleRect.bottom - visibleRect.top)
							- ARROW_OFFSET;
				} else {
					// Without a visible rectangle, the anchor height cannot be added, so the
					// bubble starts just above the anchor's top.
					p.y = y - ARROW_OFFSET;
				}
			} else {
				p.y = y;
			}

		}

		return p;
	}

	/**
	 * 计算View在屏幕上的定位并返回
	 * 
	 */
	final int[] getLocationOfAnchorView(View anchorView, Rect windowVisibleRect) {

		if (anchorView == null || windowVisibleRect == null) {
			return null;
		}

		// getLocationOnScreen overwrites what getLocationInWindow wrote, so the array returned
		// holds screen coordinates.
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		anchorView.getLocationOnScreen(location);
		LogHelper.debug("[BubbleView]Location x:" + location[0] + " y:"
				+ location[1]);

		// Fills the caller's rectangle with the anchor's visible bounds in global coordinates.
		// showBubble takes the horizontal center and the height from it.
		anchorView.getGlobalVisibleRect(windowVisibleRect);
		LogHelper.debug("[BubbleView]VisibleRect:"
				+ windowVisibleRect.toString());

		return location;
	}

	private void init(Context context) {
		if (context == null) {
			throw new NullPointerException("Parameter Context is null!");// 参数非法异常
		}

		// An Activity context is required because isWindowValid casts getContext() to Activity.
		if (!(context instanceof Activity)) {
			throw new RuntimeException("Must use an Activity context!");
		}

		mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		// The metrics must be set before setTextSize, which uses them to convert SP to pixels.
		mDisplayMetrics = context.getResources().getDisplayMetrics();

		setTextSize(DEFAULT_TEXT_SIZE);
	}

	/**
	 * 检查当前界面是否可用
	 * 
	 * @return boolean值，false表示不可用
	 */
	private boolean isWindowValid() {
		ActivityManager.RunningTaskInfo info;

		Activity holderActivity = (Activity) getContext();

		// A child Activity is valid only if its parent is the top task Activity and is an
		// ActivityGroup whose current Activity is this one. A child of any other parent is always
		// rejected. A top-level Activity must itself be the top Activity.
		if (holderActivity.isChild()) {
			Activity parentActivity = holderActivity.getParent();

			ActivityManager manager = ((ActivityManager) getContext()
					.getSystemService(Context.ACTIVITY_SERVICE));
			// getRunningTasks(1) returns at most the top task, and its topActivity is compared
			// with the host.
			List<RunningTaskInfo> info2 = manager.getRunningTasks(1);
			info = info2.get(0);

			if (!info.topActivity.equals(parentActivity.getComponentName())) {
				return false;
			}

			if (parentActivity instanceof ActivityGroup) {
				Activity newAct = ((ActivityGroup) parentActivity)
						.getCurrentActivity();
				ComponentName targetName = newAct.getComponentName();
				ComponentName thisName = holderActivity.getComponentName();

				if (!targetName.equals(thisName)) {
					LogHelper.error("Holder :"
							+ holderActivity.getComponentName().getClassName()
							+ " is invalid, current activity is:"
							+ targetName.getClassName());
					return false;
				}
			} else {
				return false;
			}

		} else {

			ActivityManager manager = ((ActivityManager) getContext()
					.getSystemService(Context.ACTIVITY_SERVICE));
			List<RunningTaskInfo> info2 = manager.getRunningTasks(1);
			info = info2.get(0);

			if (!holderActivity.getComponentName().equals(info.topActivity)) {
				LogHelper.error("Holder :"
						+ holderActivity.getComponentName().getClassName()
						+ " is invalid, current activity is:"
						+ info.topActivity.getClassName()
						+ " ,bubble cannot display!");
				return false;
			}

		}

		return true;
	}

	/**
	 * 计算文字大小，使用简单的方法
	 * 
	 */
	private void measuerText(String text, Rect mRect) {
		// Uses the current mTextSize. Null text leaves the rectangle as it was.
		if (text != null && mRect != null && mPaint != null) {
			mPaint.setTextSize(mTextSize);
			mPaint.setAntiAlias(true);
			mPaint.getTextBounds(text, 0, text.length(), mRect);
		}
	}

	/**
	 * 显示
	 * 
	 */
	final void showBubble(int mode, int centerX, int y, boolean update) {
		LogHelper.error("[BubbleView|showBubble]");

		// The metrics are read again on every show, so the screen-width clamp uses the current
		// orientation.
		mDisplayMetrics = getContext().getResources().getDisplayMetrics();

		measuerText(mText, mTextBoundsRect);

		calculateWidthAndHeight(mDisplayMetrics, mTextBoundsRect);

		Rect visibleRect = null;
		int[] location = null;

		if (mode == MODE_DROP_DOWN) {
			visibleRect = new Rect();
			// Drop-down mode ignores the centerX and y arguments and derives both from the anchor.
			location = getLocationOfAnchorView(mAnchorView, visibleRect);

			mCenterX = (visibleRect.left + visibleRect.right) / 2;

			int newX = calculateXLocation(mCenterX, mDisplayMetrics);
			// Top edge of the anchor in screen coordinates.
			int newY = location[1];

			mWmParams = generateLayoutParameter(newX, newY, visibleRect, mode);
		} else {

			mCenterX = centerX;

			int newX = calculateXLocation(centerX, mDisplayMetrics);
			mWmParams = generateLayoutParameter(newX, y, null, mode);
		}

		// With update set, the existing window is moved and resized. Otherwise a new window is
		// added, but only while the host Activity is on top. Failures in either path are logged,
		// not thrown.
		if (update) {
			try {
				mWindowManager.updateViewLayout(this, mWmParams);
			} catch (RuntimeException e) {
				LogHelper.error("[BubbleView|showBubble]Exception:"
						+ e.toString());
			}
		} else {

			LogHelper.error("[BubbleView|showBubble]addView");
			boolean isValid = isWindowValid();

			if (isValid) {
				try {
					mWindowManager.addView(this, mWmParams);
				} catch (RuntimeException e) {
					LogHelper.error("[BubbleView|showBubble]Exception:"
							+ e.toString());
				}
			}

		}

		// Set even when the add was skipped or failed, so isShowing reflects the request, not the
		// window's real state.
		mIsShowing = true;
	}

	/**
	 * 关闭气泡提示框
	 * 
	 */
	public void dismiss() {
		try {
			// Removing a bubble that was never attached only logs, so dismiss is harmless to
			// repeat.
			mWindowManager.removeView(this);
		} catch (RuntimeException e) {
			LogHelper.error("[BubbleView|dismiss]Exception:" + e.toString());
		}

		mIsShowing = false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogHelper.error("[BubbleView|dispatchKeyEvent]");
		// Any key reaching the bubble dismisses it, and the event then goes on to the normal
		// dispatch.
		if (mIsShowing) {
			dismiss();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		LogHelper.error("[BubbleView|dispatchTouchEvent]");
		if (mIsShowing) {
			dismiss();
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 当前是否显示气泡
	 * 
	 * @return true表示显示
	 */
	public boolean isShowing() {
		return mIsShowing;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		LogHelper.debug("[BubbleView|onConfigurationChanged]newConfig:"
				+ newConfig.toString());

		// Re-runs placement after a configuration change by posting to the anchor's queue.
		// mAnchorView is set by both show methods, so a bubble that was never shown has no anchor
		// here.
		mAnchorView.post(new BubbleShowRunnable(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		LogHelper.debug("[BubbleView|onDraw]");

		// Validity is checked on every draw. When the host is no longer on top, dismissal is
		// posted rather than removing the view during drawing.
		boolean isValid = isWindowValid();
		// remove bubble view
		if (!isValid) {
			post(new BubbleDismissRunnable(this));
			return;
		}

		int offset = 0;

		// In BOTTOM the rectangle starts below the arrow at the top. In TOP the rectangle starts
		// at 0 and the arrow hangs below it.
		if (mDisplayPosition == BOTTOM) {
			offset = mArrowHeight;
		}

		mPaint.setColor(mBackgroundColor);
		canvas.drawRoundRect(new RectF(0, offset, mWidth, offset
				+ mContentHeight), ROUND_CORNER_RADIUS, ROUND_CORNER_RADIUS,
				mPaint);

		// Example: center 50 with window x 0 puts the tip at 50. Center 1250 with window x 1080
		// puts it at 170 within a 200 px bubble.
		int arrowTopX = mCenterX - mWmParams.x;

		Path triAngle = new Path();

		if (mDisplayPosition == TOP) {
			triAngle.moveTo(arrowTopX, mContentHeight + mArrowHeight);
			triAngle.lineTo(arrowTopX - ARROW_WIDTH, mContentHeight);
			triAngle.lineTo(arrowTopX + ARROW_WIDTH, mContentHeight);
		} else {
			triAngle.moveTo(arrowTopX, 0);
			triAngle.lineTo(arrowTopX - ARROW_WIDTH, mArrowHeight);
			triAngle.lineTo(arrowTopX + ARROW_WIDTH, mArrowHeight);
		}

		triAngle.close();
		canvas.drawPath(triAngle, mPaint);

		mPaint.setColor(mTextColor);
		mPaint.setTextSize(mTextSize);
		mPaint.setAntiAlias(true);

		// Baseline = offset + top margin - bounds.top. With top -16 in TOP position, that is
		// 0+15+16 = 31, so the glyphs' top lands exactly on the margin.
		canvas.drawText(mText, mMarginLeft, (int) (offset + mMarginTop
				+ (0 - mTextBoundsRect.top)), mPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogHelper.error("[BubbleView|onMeasure]");
		// Measure specs are ignored; the size is whatever calculateWidthAndHeight last computed,
		// which is 0 by 0 before the first show.
		setMeasuredDimension(mWidth, mHeight);
	}

	/**
	 * 设置文字背景颜色
	 * 
	 * @param color
	 *            色值 AARRGGBB, e.g. Black: 0xFF333333, Grey: 0xFF666666, Teal:
	 *            0xFF00CCCC.
	 */
	@Override
	public void setBackgroundColor(int color) {
		// Only stores the color and does not invalidate, so the change appears on the next draw.
		mBackgroundColor = color;
	}

	/**
	 * 设置文字
	 * 
	 * @param resource
	 *            资源ID
	 */
	public void setText(int resource) {
		mText = getContext().getString(resource);
	}

	/**
	 * 设置文字
	 * 
	 * @param sequence
	 *            文字内容
	 */
	public void setText(String sequence) {
		mText = sequence;
	}

	/**
	 * 设置文字颜色
	 * 
	 * @param color
	 *            色值 AARRGGBB, e.g. Black: 0xFF333333, Grey: 0xFF666666, Teal:
	 *            0xFF00CCCC.
	 */
	public void setTextColor(int color) {
		mTextColor = color;
	}

	/**
	 * 设置文字大小
	 * 
	 * @param size
	 *            大小,单位SP
	 */
	public void setTextSize(float size) {
		// Converted to pixels with the stored metrics. It takes effect at the next showBubble,
		// which measures the text again.
		mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				mDisplayMetrics);
	}

	/**
	 * 显示气泡提示框
	 * 
	 * @param anchor
	 *            设置锚定气泡显示位置的view
	 * @param Position
	 *            位置
	 */
	public void showAsDropDown(View anchor, int Position, int delayTime) {
		if (anchor == null) {
			throw new NullPointerException("Parameter View is null!");// 参数非法异常
		}

		// Only TOP and BOTTOM are accepted here. showAtLocation does not check its position
		// argument.
		if (Position != TOP && Position != BOTTOM) {
			throw new RuntimeException("Parameter invalid, unsupported postition!");
		}

		LogHelper.error("[BubbleView|showAsDropDown]delayTime:" + delayTime);

		mDisplayPosition = Position;
		mAnchorView = anchor;
		mDisplayMode = MODE_DROP_DOWN;
		mDelayTime = delayTime;

		// -1 shows at once. Any other value, 0 included, posts mRunnable on the anchor with that
		// delay in milliseconds.
		if (delayTime == FLAG_SHOW_RIGHT_NOW) {
			showBubble(mDisplayMode, 0, 0, false);
		} else {
			mAnchorView.postDelayed(mRunnable, delayTime);
		}
	}

	/**
	 * 显示气泡
	 * 
	 * @param anchor
	 *            设置锚定气泡显示位置的view
	 * @param x
	 *            根据屏幕的x
	 * @param y
	 *            根据屏幕的y
	 * @param Position
	 *            位置
	 */
	public void showAtLocation(View anchor, int x, int y, int Position) {
		if (anchor == null) {
			throw new NullPointerException("Parameter View is null!");// 参数非法异常
		}

		LogHelper.error("[BubbleView|showAtLocation]");

		// generateLayoutParameter treats any value other than TOP as below. onDraw adds the arrow
		// offset only for BOTTOM.
		mDisplayPosition = Position;
		mAnchorView = anchor;
		mDisplayMode = MODE_LOCATION;
		mX = x;
		mY = y;

		// Posted with zero delay, so the show runs after the current message on the anchor's
		// thread. The coordinates are kept in mX and mY rather than passed.
		mAnchorView.postDelayed(new ShowBubbleTask(this), 0);
	}
}
