/*
 * Watches the card-number edit box. onTextChanged keeps the latest text, and afterTextChanged
 * either starts TeacherCardCheckTask when that text is exactly 10 characters long or resets price
 * and its label to the list rating.
 */
package com.bradedex.ddstudy;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class PriceTextWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	private CharSequence text;

	final VideoPlayActivity activity;

	PriceTextWatcher(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		selectionStart = activity.cardEdit.getSelectionStart();
		selectionEnd = activity.cardEdit.getSelectionEnd();
		// This relies on onTextChanged having run first for the same edit, which TextWatcher's
		// call order provides. With 9 or 11 characters, the undiscounted price comes back.
		if (this.text.length() == 10) {
			new TeacherCardCheckTask(activity).execute(new String[0]);
		} else {
			activity.price = activity.payInfo.getRating();
			activity.actualPriceView.setText(new StringBuilder(String.valueOf(activity.payInfo.getRating())).append("元").toString());
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		text = charSequence;
		Log.e("onTextChanged-------", text + "----------------");
	}
}
