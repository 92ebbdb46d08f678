/*
 * Lays out adapter items in one horizontal row that scrolls by drag, fling, programmatic scroll
 * and bounce-back. Position is held in two numbers: mCurrentX is the offset already laid out and
 * mNextX the wanted one. Gesture, scroller and animation code change only mNextX and request a
 * layout. onLayout turns the difference into dx. It drops children that would leave the view into
 * a recycle queue, refills gaps on both sides from the adapter with reused views, positions the
 * children from mDisplayOffset, then commits mNextX. Lifting the finger at or past 0 or mMaxX
 * animates mNextX back to that bound.
 */
package com.sohu.sohuvideo.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.IntAnimationListener;
import com.sohu.sohutvapp.IntAnimationRunner;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontialListView extends AdapterView<ListAdapter> implements IntAnimationListener
{

    protected ListAdapter mAdapter;
    /**
     * Scroll offset in pixels that the children were last laid out for; each onLayout pass ends by
     * copying mNextX into it.
     */
    private int mCurrentX;
    /**
     * Bounce-back animation started by onRelease; onDown cancels it when a new touch begins.
     */
    private IntAnimationRunner animation;
    /**
     * Receives every touch event from dispatchTouchEvent and reports gestures to mOnGesture.
     */
    private GestureDetector mGesture;
    /**
     * View removal mRemovedViewQueue
     * to remove.  Views that are no 
     * longer visible get added to 
     * this mRemovedViewQueue so
     * as to reuse them.
     */
    private Queue<View> mRemovedViewQueue = new LinkedList<View>();
    /**
     * 第一个View的在adapter中的位置
     */
    int    mLeftViewIndex = -1;
    /**
     * 最后一个View的在adapter中的位置
     */
    private int    mRightViewIndex = 0;
    /**
     * Drives fling and scrollTo motion; while computeScrollOffset reports movement, onLayout takes
     * its current x as mNextX.
     */
    protected Scroller  mScroller;
    /**
     * 计算最大的scroller的宽度
     */
    int    mMaxX = Integer.MAX_VALUE;
    /**
     * 用来记录当前View的位置
     */
    private int    mDisplayOffset = 0;
    /**
     * 下一次x轴的滚动数值
     */
    int    mNextX;
    private static final String TAG = "Test";

    /**
     * Read and cleared by onLayout: when true, all children are dropped and rebuilt from the
     * adapter while the old scroll offset is kept.
     */
    boolean mDataChanged = false;

    /**
     * Registered on the current adapter by setAdapter and unregistered from the previous one, so
     * only one adapter at a time feeds it.
     */
    private DataSetObserver mDataObserver = new HorizontialListDataObserver(this);

    AdapterView.OnItemSelectedListener    mOnItemSelected;

    AdapterView.OnItemClickListener        mOnItemClicked;

    AdapterView.OnItemLongClickListener    mOnItemLongClicked;

    /**
     * Shared by every bounce-back animation so it starts fast and slows near the bound; a factor
     * above 1 makes the slowdown stronger than the default.
     */
    private DecelerateInterpolator interpolator= 
    new DecelerateInterpolator(1.1f);


    /**
     * Only the XML-inflation constructor exists; initView then sets the scroll state and creates
     * the scroller and gesture detector.
     */
    public HorizontialListView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        initView();
    }

    /**
     * Adds a view as a child view and takes care
     * of measuring it
     * @param child The view to add
     * @param viewPos The position at which to add the view
     */
    private void addAndMeasureChild(final View child, int viewPos) 
    {
        LayoutParams params = child.getLayoutParams();
        if(params == null) 
        {
            // Children without layout params get fill-parent params, so addViewInLayout always
            // receives some.
            params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }

        // The true argument stops this add from requesting another layout, which matters because
        // it runs inside onLayout.
        addViewInLayout(child, viewPos, params, true);
        // Each child is measured to at most the list's own size, and its measured width then
        // decides how far the row extends.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(),MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(),
                MeasureSpec.AT_MOST));
    }

    /**
     * Fills the right side first, from the last child's right edge, then the left side from the
     * first child's left edge. With no children both edges start at 0, so an empty list fills
     * rightward from the left border.
     */
    private void fillList(final int dx) {
        LogHelper.error("[Test|fillList]dx=" + dx +" getChildCount()=" + getChildCount());
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if(child != null) {
            edge = child.getRight();
        }
        LogHelper.error("[Test|fillList]edge=" + edge);
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if(child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);

    }

    /**
     * Prepends items while the first child's left edge, shifted by dx, is still right of 0,
     * walking mLeftViewIndex down to 0. Each added width is subtracted from mDisplayOffset, so
     * positionItems starts the row further left. Example: leftEdge 0, dx 30 and an item 100 wide:
     * 0+30>0, so one item is added, leftEdge becomes -100 and the loop stops.
     */
    private void fillListLeft(int leftEdge, final int dx) {
        while(leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this); 
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth(); 
            mLeftViewIndex --;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    /**
     * Appends the item at mRightViewIndex while the right edge shifted by dx falls short of the
     * view width and the adapter has more items. An empty recycle queue polls null, and the
     * adapter then builds a new view.
     */
    private void fillListRight(int rightEdge, final int dx) {
        LogHelper.error("[Test|fillListRight]rightEdge=" + rightEdge + " dx=" + dx + " width=" + getWidth()); 
        while(rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) 
        {
            LogHelper.error("[Test|fillListRight]add child");
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();

            if(mRightViewIndex == mAdapter.getCount()-1)
            {
                // The last item's right edge fixes the furthest scroll: mCurrentX plus how far
                // that edge reaches past the width. Example: mCurrentX 0, width 480 and edge 1200
                // give mMaxX 720. If every item fits, the result is negative.
                mMaxX = mCurrentX + rightEdge - getWidth(); 
            }

            mRightViewIndex ++;
        }

    }

    /**
     * Resets indices, offsets and mMaxX to their empty-list values and makes a fresh Scroller and
     * GestureDetector. It leaves the children in place, so reset and onLayout clear the views
     * themselves.
     */
    private synchronized void initView() 
    {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller = new Scroller(getContext());
        mGesture= new GestureDetector(getContext(), mOnGesture);
    }

    /**
     * Decides what happens when the finger lifts. At or left of 0, mNextX is animated back to 0.
     * At or past mMaxX, it is animated back to mMaxX. Otherwise only a layout is requested, so a
     * running scroller keeps driving onLayout. The scroller is stopped before a bounce so it
     * cannot move mNextX at the same time.
     */
    private void onRelease()
    {
        if(mNextX <= 0)
        {
            animation = 
                new IntAnimationRunner(mNextX, 0, this);
            animation.setInterpolator(interpolator);
            mScroller.forceFinished(true);
            // onUpdate, the listener method below, is what turns the animated values into mNextX.
            post(animation);
        }
        else if(mNextX >= mMaxX)
        {
            animation = 
                new IntAnimationRunner(mNextX, mMaxX, this);
            animation.setInterpolator(interpolator);
            mScroller.forceFinished(true);
            post(animation);
        }
        else
        {
            requestLayout();
        }
    }

    /**
     * Adds dx to mDisplayOffset, the left edge of the first child, then lays children end to end
     * from there at their measured sizes, top-aligned. Example: offset -40 with widths 100 and 120
     * places children at -40..60 and 60..180.
     */
    private void positionItems(final int dx) 
    {
        if(getChildCount() > 0){
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for(int index = 0; index < getChildCount(); index ++){
                View child = getChildAt(index);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                child.layout(left, 0, left + width, height);
                left += width;
            }
        }

    }

    /**
     * Removes children that will be fully off-screen after the shift dx. On the left this runs
     * while a right edge plus dx is at or left of 0; on the right, while a left edge plus dx is at
     * or past the width. Left removals add the width to mDisplayOffset and advance mLeftViewIndex
     * so the remaining children keep their place. Right removals step mRightViewIndex back so the
     * item is fetched again later. Removed views go into the recycle queue.
     */
    private void removeNonVisibleItems(final int dx) 
    {
        View child = getChildAt(0);
        while(child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex ++;
            child = getChildAt(0);

        }

        child = getChildAt(getChildCount()-1);
        while(child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex --;
            child = getChildAt(getChildCount()-1);
        }
    }

    /**
     * Clears scroll state and all children, then requests a layout, after which onLayout refills
     * from the adapter at offset 0.
     */
    final synchronized void reset()
    {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Events go only to the gesture detector and its result is returned; super is not called,
        // so children get no touch events through this override.
        boolean handled = mGesture.onTouchEvent(ev);
        int action = ev.getAction();
        // ACTION_UP is handled after the detector, so a fling it starts is already on the scroller
        // when onRelease decides.
        if(action == MotionEvent.ACTION_UP){
            onRelease();
        }
        return handled;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        // No item is tracked as selected, so this is always null.
        return null;
    }

    @Override
    public void onComplete()
    {    
    }

    /**
     * A new touch stops a running bounce and any fling, so the finger takes over from the current
     * position; it always returns true.
     */
    protected boolean onDown(MotionEvent e)
    {
        if(animation != null && animation.isRunning())
        {
            animation.cancel();
            animation = null;
        }
        mScroller.forceFinished(true);
        return true;
    }
    /**
     * Flings from mNextX with the velocity negated, so a rightward swipe lowers the offset, and
     * the range is limited to 0..mMaxX. It locks on this like the synchronized onLayout that reads
     * the scroller.
     */
    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized(HorizontialListView.this){
            Log.e(TAG,"[HListView|onFling]");
            mScroller.fling(mNextX, 0, (int)-velocityX, 0, 0, mMaxX, 0, 0);
        }
        return true;
    }
    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogHelper.error("[Test|onLayout]" +
            "changed=" + changed + 
            " left=" + left +
            " top=" + top +
            " right=" + right +
            " bottom=" + bottom
            );

        if(mAdapter == null){
            return;
        }

        // After a data change every child is dropped and the indices reset, but mNextX keeps the
        // old offset. With mCurrentX now 0, the whole offset becomes dx, and the refill lands
        // where the user was.
        if(mDataChanged){
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }

        // While the scroller is moving, its current x becomes the target offset.
        if(mScroller.computeScrollOffset()){
            int scrollx = mScroller.getCurrX();
            mNextX = scrollx;
        }

        // dx is positive when the offset shrinks and content moves right. Example: mCurrentX 200
        // and mNextX 150 give dx 50.
        int dx = mCurrentX - mNextX;

        // Removing before filling lets removed views be reused by the refill. All three steps take
        // the same dx because each compares edges as they will be after the shift, and
        // positionItems is the step that applies it.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);

        mCurrentX = mNextX;

        // While the scroller is unfinished, a ListLayoutRunnable is posted for the next step.
        if(!mScroller.isFinished()){
            post(new ListLayoutRunnable(this));
        }
    }

    @Override
    public void onStart(int initialX, int finalX)
    {
    }

    @Override
    public void onUpdate(int Y)
    {
        // Each value from the bounce animation becomes mNextX and triggers a layout pass.
        mNextX = Y;
        requestLayout();
    }

    public synchronized void scrollTo(int x)
    {
    	Log.e(TAG,"[HListView|scrollTo]" + "(" + mNextX + ",0) - " + "(" + (x-mNextX) + "0)");
        // Moves smoothly from the current target to x over the Scroller's default duration; unlike
        // onFling, x is used as given, without the 0..mMaxX limits.
        mScroller.startScroll(mNextX, 0, x-mNextX, 0);
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        LogHelper.error("[Test|setAdapter]");   
        // Moves the data observer from the old adapter to the new one, then resets to an empty row
        // at offset 0; a null adapter fails at registerDataSetObserver.
        if(mAdapter != null){
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataObserver);
        reset();
    }


    /**
     * Field initialisers run before the constructor body, so this is set by the time initView
     * hands it to the GestureDetector.
     */
    private GestureDetector.OnGestureListener mOnGesture= 
        new HorizontalListGestureListener(this);

    @Override
    public void setOnItemClickListener(
            AdapterView.OnItemClickListener listener)
    {
        mOnItemClicked= listener;
    }

    @Override
    public void setOnItemLongClickListener(
            AdapterView.OnItemLongClickListener listener)
    {
        mOnItemLongClicked= listener;
    }

    @Override
    public void setOnItemSelectedListener(
            AdapterView.OnItemSelectedListener listener)
    {
        mOnItemSelected = listener;
    }

    @Override
    public void setSelection(int position) {
    }

}
