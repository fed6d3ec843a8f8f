/*
 * Horizontal pager: every child is sized to this view and placed side by side, child i starting at
 * width*i. Touch events go to a GestureDetector wired to ScrollGestureListener. Page moves start a
 * Scroller, and computeScroll applies each animation step and posts another invalidate until the
 * Scroller finishes. An optional PageChangeListener receives the page index and the child count.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollView extends ViewGroup{

	// touch event
	public GestureDetector gestureDetector;

	// page scrolling
	boolean isDragging;
	Scroller s;
	Context context;
	PageChangeListener pageListener;

	public ScrollView(Context c) {
		super(c);
		context = c;
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
		s = new Scroller(context);
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
		s = new Scroller(context);
	}

	static void startDragging(ScrollView view) {
		view.isDragging = true;
	}

	// snap back to the current page or on to the next one
	static void scrollToScreen(ScrollView view, boolean back) {
		int scrollX = view.getScrollX();
		int page = scrollX / view.getWidth();
		int offset = scrollX - view.getWidth() * page;
		Log.e("in scrollTOScreen", "in scroll:" + offset + ",width():" + view.getWidth());
		if (back) {
			Log.e("test", "nani");
			view.s.startScroll(scrollX, 0, -offset, 0, offset * 2);
		} else if (!back) {
			view.s.startScroll(scrollX, 0, view.getWidth() - offset, 0, offset * 2);
			page++;
		}
		if (view.pageListener != null) {
			view.pageListener.onPageChanged(page, view.getChildCount());
		}
		view.invalidate();
	}

	public final void notifyCurrentPage() {
		if (pageListener != null) {
			// Always reports page 0, whatever the current scroll position.
			pageListener.onPageChanged(0, getChildCount());
		}
	}

	public final void scrollToPage(int page) {
		int scrollX = getScrollX();
		// Starts from the current scroll and uses the Scroller's default duration.
		s.startScroll(scrollX, 0, getWidth()*page - scrollX, 0);
		invalidate();
	}

	public final void setPageListener(PageChangeListener p) {
		pageListener = p;
	}
	
	@Override
	public void computeScroll() {
		Log.e("in compute", "Scroll");
		// Returns true while the animation is running, so each frame scrolls and schedules the
		// next one.
		if(s.computeScrollOffset()) {
			scrollTo(s.getCurrX(), 0);
			postInvalidate();
		}
	}



	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.e("in onLayout", getChildCount() + "");
		for (int i = 0; i < getChildCount(); i++) {
			View child = (View) getChildAt(i);
			// Children are measured here, not in onMeasure, to exactly the parent's width and
			// height, so every page is full size.
			child.measure(MeasureSpec.makeMeasureSpec(r-l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b-t, MeasureSpec.EXACTLY));
			child.layout(getWidth()*i, 0, getWidth()*(i+1), getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Every event goes to the detector first, whatever the switch below does.
		gestureDetector.onTouchEvent(ev);
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.e("in touchevent", "in down");
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			break;
		}
		// Returning true claims the whole gesture, so the later move and up events keep arriving.
		return true;
	}

}
