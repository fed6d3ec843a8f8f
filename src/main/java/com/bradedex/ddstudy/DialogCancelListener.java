/*
 * Dismisses the owning RegisterDialog when the attached view is clicked; nothing entered is
 * validated or sent.
 */
package com.bradedex.ddstudy;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener
{
	final RegisterDialog owner;

	DialogCancelListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		owner.dismiss();
	}
}
