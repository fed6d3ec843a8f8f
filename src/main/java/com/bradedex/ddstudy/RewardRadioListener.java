package com.bradedex.ddstudy;

import android.widget.RadioGroup;

final class RewardRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final SMSCommentActivity activity;

	RewardRadioListener(final SMSCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		switch (checkedId)
		{
			case R.id.rewardgroup_verygood:
			{
				activity.rewardVerygoodText = activity.rewardVerygoodButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_good:
			{
				activity.rewardVerygoodText = activity.rewardGoodButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_soso:
			{
				activity.rewardVerygoodText = activity.rewardSosoButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_bad:
			{
				activity.rewardVerygoodText = activity.rewardBadButton.getText().toString();
				break;
			}
			case R.id.rewardgroup_verybad:
			{
				activity.rewardVerygoodText = activity.rewardVerybadButton.getText().toString();
				break;
			}
		}
	}
}
