/*
 * Stores the checked style button's label in activity.styleText, the third field of the comment
 * that WxShareClickListener builds.
 */
package com.bradedex.ddstudy;

import android.widget.RadioGroup;

final class WxStyleListener implements RadioGroup.OnCheckedChangeListener
{
	final WxCommentActivity activity;

	WxStyleListener(final WxCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		// Other ids, such as -1 after clearCheck, keep the previous label.
		switch (checkedId)
		{
			case R.id.stylegroup_like:
			{
				activity.styleText = activity.likeButton.getText().toString();
				break;
			}
			case R.id.stylegroup_soso:
			{
				activity.styleText = activity.styleSosoButton.getText().toString();
				break;
			}
			case R.id.stylegroup_dislike:
			{
				activity.styleText = activity.dislikeButton.getText().toString();
				break;
			}
		}
	}
}
