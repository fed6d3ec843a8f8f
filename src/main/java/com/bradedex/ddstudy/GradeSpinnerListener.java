/*
 * Stores the grade spinner's selected position in RegisterDialog.gradeIndex and logs it;
 * RegisterClickListener refuses to register while gradeIndex is 0 and sends it as a string.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class GradeSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final RegisterDialog owner;

	GradeSpinnerListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		owner.gradeIndex = position;
		Log.e("spinner值-----", new StringBuilder(String.valueOf(position)).append("---------").append(owner.gradeIndex).toString());
	}

	/**
	 * No selection keeps the previous gradeIndex.
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent)
	{
	}
}
