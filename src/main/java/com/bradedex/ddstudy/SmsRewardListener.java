/*
 * Keeps activity.rewardText in step with the reward radio group. Each check change copies the
 * visible label of the newly checked button into the activity's field. The five group ids map
 * one-to-one onto the activity's five reward buttons.
 */
package com.bradedex.ddstudy;

import android.widget.RadioGroup;

final class SmsRewardListener implements RadioGroup.OnCheckedChangeListener
{
	final SMSCommentActivity activity;

	SmsRewardListener(final SMSCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		// An id that matches no case, such as -1 when RadioGroup.clearCheck runs, leaves
		// rewardText at its previous value.
		switch (checkedId)
		{
			case R.id.rewardgroup_verygood:
			{
				activity.rewardText = activity.rewardVerygoodButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_good:
			{
				activity.rewardText = activity.rewardGoodButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_soso:
			{
				activity.rewardText = activity.rewardSosoButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_bad:
			{
				activity.rewardText = activity.rewardBadButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_verybad:
			{
				activity.rewardText = activity.rewardVerybadButton.getText().toString();
				break;
			}
		}
	}
}
