/*
 * Caches one row's image and text views so that EventListAdapter can refill a recycled row
 * directly.
 */
package com.bradedex.ddstudy.friends;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * adapter所需的ViewHolder类信息
 */
final class EventViewHolder {
	public ImageView image;
	public TextView info;
}
