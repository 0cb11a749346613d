/*
 * Turns gestures on a HorizontalListView into list behaviour: down and fling go to the view,
 * scroll shifts its nextX offset and relayouts, and taps and long presses are hit-tested against
 * the visible children. nextX is written while holding the list view's monitor, the same lock the
 * data observer takes for dataChanged.
 */
package com.lantator.influencer.adapters;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;

	HorizontalListViewGestureListener(HorizontalListView horizontalListView) {
		listView = horizontalListView;
	}

	/**
	 * Works in screen coordinates: the child's on-screen origin plus its width and height gives
	 * the rectangle, and the event's raw X and Y are truncated to ints before the test.
	 */
	private boolean isTouchInView(MotionEvent motionEvent, View view) {
		Rect rect = new Rect();
		int[] locations = new int[2];
		view.getLocationOnScreen(locations);
		int left = locations[0];
		int top = locations[1];
		rect.set(left, top, left + view.getWidth(), top + view.getHeight());
		return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
	}

	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return this.listView.onDown(motionEvent);
	}

	@Override
	public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
		return listView.onFling(motionEvent1, motionEvent2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {
		int childCount = listView.getChildCount();

		for(int childIndex = 0; childIndex < childCount; ++childIndex) {
			View childView = listView.getChildAt(childIndex);
			if(isTouchInView(motionEvent, childView)) {
				if (listView.onItemLongClickListener != null) {
					// Child index maps to adapter position leftViewIndex + 1 + childIndex; with
					// leftViewIndex 2, the first visible child is position 3, and its item id is
					// read at that same position.
					listView.onItemLongClickListener.onItemLongClick(listView,
							childView, listView.leftViewIndex + 1 + childIndex,
							listView.adapter.getItemId(childIndex + (listView.leftViewIndex + 1)));
				}
				break;
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent past, MotionEvent current, float distanceX, float distanceY) {
		synchronized (this.listView) {
			listView.nextX += (int) distanceX;
		}
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		// Only the first child containing the tap is reported, click listener before selected
		// listener, and the tap counts as handled even when no child is hit.
		for (int viewIndex = 0; viewIndex < listView.getChildCount(); ++viewIndex) {
			View childView = listView.getChildAt(viewIndex);
			if (isTouchInView(motionEvent, childView)) {
				if (listView.onItemClickListener != null) {
					listView.onItemClickListener.onItemClick(listView, childView,
							listView.leftViewIndex + 1 + viewIndex,
							listView.adapter.getItemId(viewIndex + 1 + listView.leftViewIndex));
				}
				if (listView.onItemSelectedListener != null) {
					listView.onItemSelectedListener.onItemSelected(listView, childView,
							listView.leftViewIndex + 1 + viewIndex,
							listView.adapter.getItemId(listView.leftViewIndex + 1 + viewIndex));
				}
				break;
			}
		}

		return true;
	}
}
