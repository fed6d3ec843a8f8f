/*
 * Keeps activity.styleText equal to the label of whichever of the three style buttons is checked,
 * reading the text from the button itself.
 */
package com.bradedex.ddstudy;

import android.widget.RadioGroup;

final class SmsStyleListener implements RadioGroup.OnCheckedChangeListener
{
	final SMSCommentActivity activity;

	SmsStyleListener(final SMSCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		// Any other id, including -1 after the group is cleared, keeps the last stored label.
		switch (checkedId)
		{
			case R.id.stylegroup_like:
			{
				activity.styleText = activity.styleLikeButton.getText().toString();
				break;
			}
			case R.id.stylegroup_soso:
			{
				activity.styleText = activity.styleSosoButton.getText().toString();
				break;
			}
			case R.id.stylegroup_dislike:
			{
				activity.styleText = activity.styleDislikeButton.getText().toString();
				break;
			}
		}
	}
}
