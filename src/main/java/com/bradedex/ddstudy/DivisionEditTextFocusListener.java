/*
 * Moves the cursor of the owning DivisionEditText to position 0 whenever the field gains focus;
 * losing focus does nothing.
 */
package com.bradedex.ddstudy;

import android.view.View;

/**
 * 焦点监听器<br />
 * 当EditText出现焦点时,光标应当移动到第一个字符的位置
 */
final class DivisionEditTextFocusListener implements View.OnFocusChangeListener {
	
	final DivisionEditText editText;

	DivisionEditTextFocusListener(DivisionEditText editText) {
		this.editText = editText;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			editText.setCursor(0);
		}
	}

}
