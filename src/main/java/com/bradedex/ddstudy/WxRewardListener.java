/*
 * Records the label of the checked reward button in activity.rewardText, which
 * WxShareClickListener later writes as the second field of the shared comment.
 */
package com.bradedex.ddstudy;

import android.widget.RadioGroup;

final class WxRewardListener implements RadioGroup.OnCheckedChangeListener
{
	final WxCommentActivity activity;

	WxRewardListener(final WxCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		// Ids outside the five reward buttons, such as -1 from a cleared group, leave rewardText
		// unchanged, so the share keeps the last choice.
		switch (checkedId)
		{
			case R.id.rewardgroup_verygood:
			{
				activity.rewardText = activity.veryGoodButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_good:
			{
				activity.rewardText = activity.goodButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_soso:
			{
				activity.rewardText = activity.sosoButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_bad:
			{
				activity.rewardText = activity.badButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_verybad:
			{
				activity.rewardText = activity.veryBadButton.getText().toString();
				break;
			}
		}
	}
}
