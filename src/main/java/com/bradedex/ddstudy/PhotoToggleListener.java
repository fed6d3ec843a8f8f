/*
 * Flips RegisterDialog.agreed on each click and swaps the agreement image to match the new state.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;

final class PhotoToggleListener implements View.OnClickListener
{
	final RegisterDialog owner;

	PhotoToggleListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		// The image is chosen from the old value: true shows pay_phase2_ok_1 and becomes false,
		// false shows pay_phase2_ok_2 and becomes true.
		if (owner.agreed)
		{
			owner.registerImage.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.pay_phase2_ok_1));
		}
		else
		{
			owner.registerImage.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.pay_phase2_ok_2));
		}
		owner.agreed = !owner.agreed;
		Log.e("!!!!!!!!!!!!!!!!", new StringBuilder(String.valueOf(owner.agreed)).toString());
	}
}
