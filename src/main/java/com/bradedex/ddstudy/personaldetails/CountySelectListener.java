/*
 * Spinner listener that stores the chosen county position in the activity's countyIndex, which the
 * confirm click later checks and sends.
 */
package com.bradedex.ddstudy.personaldetails;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * 区县选择监听器
 */
final class CountySelectListener implements OnItemSelectedListener{
	final PersonalDetailsActivity activity;
	
	CountySelectListener(PersonalDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		activity.countyIndex = position;
	}

	/**
	 * The last stored index is kept unchanged here.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> v) {
	}

}
