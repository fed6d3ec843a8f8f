/*
 * Records the district spinner's selected position in RegisterDialog.countyIndex, which
 * RegisterClickListener checks later and refuses when it is still 0.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.widget.AdapterView;

final class DistrictSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final RegisterDialog owner;

	DistrictSpinnerListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		owner.countyIndex = position;
	}

	/**
	 * With no selection, countyIndex keeps its last value.
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent)
	{
	}
}
