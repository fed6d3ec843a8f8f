/*
 * Spinner listener that stores the chosen grade position in the activity's gradeIndex, which the
 * confirm click later checks and sends.
 */
package com.bradedex.ddstudy.personaldetails;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * 年级选择监听器
 */
final class GradeSelectListener implements OnItemSelectedListener{
	
	final PersonalDetailsActivity activity;
	
	GradeSelectListener(PersonalDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		activity.gradeIndex = position;

	}
	
	/**
	 * The last stored index is kept unchanged here.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> v) {
	}

}
