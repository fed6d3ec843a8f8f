/*
 * Caches a comment row's three views so recycled rows skip lookups.
 */
package com.bradedex.ddstudy.comment;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {
	ImageView pic;

	TextView title;

	TextView text;
}
