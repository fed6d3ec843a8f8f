/*
 * Dialog subclass holding 400 by 400 default sizes; its constructor passes a null context.
 */
package com.bradedex.ddstudy;

import android.app.Dialog;

public final class SizedDialog extends Dialog
{
	private static int defaultHeight = 400;
	private static int defaultWidth = 400;

	protected SizedDialog()
	{
		super(null);
	}
}
