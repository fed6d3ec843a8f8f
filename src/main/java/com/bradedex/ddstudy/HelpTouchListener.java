/*
 * Passes every touch event on the view to the ScrollView's gestureDetector.
 */
package com.bradedex.ddstudy;

import android.view.MotionEvent;
import android.view.View;

/**
 * HelpActivity的OnTouchListener的实现。<br />
 * 把触摸事件交给滑动控件的手势检测器处理。
 * @see ScrollView
 *
 */
final class HelpTouchListener implements View.OnTouchListener {
	
	/**
	 * 所属的Activity 
	 */
	final HelpActivity activity;
	
	/**
	 * 滑动控件
	 */
	private final ScrollView scrollView;
	
	HelpTouchListener(HelpActivity activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		scrollView.gestureDetector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after the detector has seen it.
		return false;
	}
	
}
