/*
 * Closes the dialog that delivered the button click, using the dialog argument rather than the
 * stored owner.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

final class RegisterDismissListener implements DialogInterface.OnClickListener
{
	final RegisterDialog owner;

	RegisterDismissListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
