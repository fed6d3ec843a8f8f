/*
 * Toggles the four optional labels and their four input fields in RegisterDialog between shown and
 * hidden on each click, using owner.mode as the state.
 */
package com.bradedex.ddstudy;

import android.view.View;

final class FormVisibilityListener implements View.OnClickListener
{
	final RegisterDialog owner;

	FormVisibilityListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		// Mode 1 means hidden, so a click shows all eight views and sets mode 2; the next click
		// hides them with GONE, which also frees their layout space, and sets mode 1.
		if (owner.mode == 1)
		{
			owner.sskLabel.setVisibility(View.VISIBLE);
			owner.wxLabel.setVisibility(View.VISIBLE);
			owner.qqLabel.setVisibility(View.VISIBLE);
			owner.emailLabel.setVisibility(View.VISIBLE);
			owner.sskField.setVisibility(View.VISIBLE);
			owner.wxField.setVisibility(View.VISIBLE);
			owner.qqField.setVisibility(View.VISIBLE);
			owner.emailField.setVisibility(View.VISIBLE);
			owner.mode = 2;
		}
		else
		{
			owner.sskLabel.setVisibility(View.GONE);
			owner.wxLabel.setVisibility(View.GONE);
			owner.qqLabel.setVisibility(View.GONE);
			owner.emailLabel.setVisibility(View.GONE);
			owner.sskField.setVisibility(View.GONE);
			owner.wxField.setVisibility(View.GONE);
			owner.qqField.setVisibility(View.GONE);
			owner.emailField.setVisibility(View.GONE);
			owner.mode = 1;
		}
	}
}
