/*
 * Opens the usage agreement page in an external viewer when the agreement link of RegisterDialog
 * is tapped, launching the view intent through the dialog's context.
 */
package com.bradedex.ddstudy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AgreementLinkListener implements View.OnClickListener
{
	final RegisterDialog owner;

	AgreementLinkListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		final Uri uri = Uri.parse("http://www.study-service.example/xieyi.html");
		final Intent link = new Intent(Intent.ACTION_VIEW, uri);
		owner.context.startActivity(link);
	}
}
