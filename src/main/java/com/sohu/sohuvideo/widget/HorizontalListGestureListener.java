/*
 * Gesture listener driving a HorizontialListView. Down and fling are handed to the list's own
 * methods. Scrolls move the list's mNextX offset and request a layout. Long presses and confirmed
 * taps are matched against the visible children to fire the item callbacks. The adapter position
 * of a child is mLeftViewIndex + 1 + its child index.
 */
package com.sohu.sohuvideo.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final HorizontialListView listView;
	
	HorizontalListGestureListener( HorizontialListView listView ) {
		super();
		this.listView = listView;
	}

	public final boolean onDown( MotionEvent e ) {
		return listView.onDown(e);
	}
	
	public final boolean onFling( MotionEvent e1 , MotionEvent e2 , float velocityX , float velocityY ) {
		return listView.onFling(e1 , e2 , velocityX , velocityY);
	}
	
	public final void onLongPress( MotionEvent e ) {
		Rect viewRect = new Rect();
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			int left = child.getLeft();
			int right = child.getRight();
			int top = child.getTop();
			int bottom = child.getBottom();
			viewRect.set(left, top, right, bottom);
			// The loop stops at the first child whose bounds contain the touch point; if no child
			// is hit, no callback fires.
			if (viewRect.contains((int) e.getX(), (int) e.getY())) {
				if (listView.mOnItemLongClicked != null)
					listView.mOnItemLongClicked.onItemLongClick(listView , child , listView.mLeftViewIndex + 1 + i , listView.mAdapter.getItemId(i + (listView.mLeftViewIndex + 1)));
				break;
			}
		}
	}
	
	public final boolean onScroll( MotionEvent e1 , MotionEvent e2, float distanceX, float distanceY ) {
		// Stops parent views from intercepting the rest of this gesture, so the drag stays with
		// the list.
		listView.getParent().requestDisallowInterceptTouchEvent(true);
		synchronized (listView) {
			listView.mNextX += (int) distanceX;
			// Past either end, half the step is taken back so overscroll moves at half speed; e.g.
			// with mMaxX 500, mNextX 495 and distanceX 10, it reaches 505, then 500.
			if ((listView.mNextX < 0) || (listView.mNextX > listView.mMaxX))
				listView.mNextX -= (distanceX / 2);
		}
		listView.requestLayout();
		return true;
	}
	
	public final boolean onSingleTapConfirmed( MotionEvent e ) {
		Rect viewRect = new Rect();
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			int left = child.getLeft();
			int right = child.getRight();
			int top = child.getTop();
			int bottom = child.getBottom();
			viewRect.set(left, top, right, bottom);
			if (viewRect.contains((int) e.getX(), (int) e.getY())) {
				if (listView.mOnItemClicked != null) {
					listView.mOnItemClicked.onItemClick(listView , child , listView.mLeftViewIndex + 1 + i , listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
				}
				if (listView.mOnItemSelected != null) {
					listView.mOnItemSelected.onItemSelected(listView , child , listView.mLeftViewIndex + 1 + i , listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
				}
				break;
			}
		}
		// Returns true even when no child was hit, so the tap is consumed either way.
		return true;
	}
	
}
