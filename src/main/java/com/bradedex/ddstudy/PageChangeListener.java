/*
 * Callback receiving the current page number and the total page count.
 */
package com.bradedex.ddstudy;

public interface PageChangeListener {
	public abstract void onPageChanged(int current, int total);
}
