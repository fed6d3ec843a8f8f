/*
 * Turns gestures into horizontal paging for the package's ScrollView. Drags scroll the view by the
 * finger distance, and flings start a page move. A long leftward fling on the last page finishes
 * the hosting activity. The remaining callbacks defer to the base class.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ScrollView view;

	ScrollGestureListener(final ScrollView view)
	{
		super();
		this.view = view;
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e)
	{
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onDown(final MotionEvent e)
	{
		return super.onDown(e);
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY)
	{
		Log.e("num:", Double.toString(Math.abs(e1.getRawX() - e2.getRawX())));
		// Horizontal moves over 10 px start a drag and a page move, with leftward motion passing
		// false and rightward passing true; smaller moves do nothing here.
		if (e1.getX() - e2.getX() > 10.0F)
		{
			ScrollView.startDragging(view);
			ScrollView.scrollToScreen(view, false);
		}
		else if (e2.getX() - e1.getX() > 10.0F)
		{
			ScrollView.startDragging(view);
			ScrollView.scrollToScreen(view, true);
		}
		if ((e1.getX() - e2.getX() > 100.0F) && (Math.abs(velocityX) > 10.0F))
		{
			// Page index from the scroll offset: for example, scrollX 960 with width 480 gives 2,
			// which is the last page when there are 3 children.
			final int current = view.getScrollX() / view.getWidth();
			Log.e("num", "left  !@!!!!!    current:" + current + " velocityX:" + velocityX);
			// swiping left past the last page closes the activity
			if (current == view.getChildCount() - 1)
			{
				((Activity) view.context).finish();
			}
		}
		// Returning true consumes every fling.
		return true;
	}

	@Override
	public final void onLongPress(final MotionEvent e)
	{
		super.onLongPress(e);
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
	{
		Log.e("in scroll", "" + distanceX);
		// Moves of 10 px or less are ignored, so small jitter does not scroll.
		if (Math.abs(distanceX) > 10.0F)
		{
			view.scrollBy((int) distanceX, 0);
		}
		return true;
	}

	@Override
	public final void onShowPress(final MotionEvent e)
	{
		super.onShowPress(e);
	}

	@Override
	public final boolean onSingleTapUp(final MotionEvent e)
	{
		return super.onSingleTapUp(e);
	}
}
