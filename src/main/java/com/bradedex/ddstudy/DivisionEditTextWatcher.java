/*
 * Keeps the segments array of a DivisionEditText in step with typing. On a deletion it clears one
 * segment, stepping back over separators, and on single-character input it writes that character
 * into a placeholder slot. In both cases it then asks the field to redraw from segments and to
 * place the cursor. The other two callbacks do nothing.
 */
package com.bradedex.ddstudy;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容监听器<br />
 * 当EditText的内容发生变化的时候
 */
final class DivisionEditTextWatcher implements TextWatcher {

	final DivisionEditText editText;

	DivisionEditTextWatcher(DivisionEditText editText) {
		this.editText = editText;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

		// 删除文字
		if (s.length() < editText.segmentCount.intValue()) {

			// 获得当前位置
			int i = editText.getSelectionStart();
			// The selection index is used directly as a segment index, so it must fall inside
			// segments. A separator there means the deleted character sits one slot to the left.
			String tmp = editText.segments[i];

			// 如果当前位置是分隔符,那么跳过到前一个字符
			if (editText.separator.equals(tmp))
				i--;
			// 当前字符清空
			editText.segments[i] = editText.placeholder;

			// 当前字符前面是分隔符,退回去一格
			if (i - 1 >= 0 && editText.separator.equals(editText.segments[i - 1])) {
				// For example, with segments [a,b,-,c] and the cursor at 3, slot 3 is cleared and
				// slot 2 is a separator, so the cursor is set to 2.
				i--;
			}

			// 刷新界面
			editText.refreshText();

			// 重设光标
			editText.setCursor(i);
		}

		// 输入文字
		if (count == 1) {

			// 把正在输入的字符放进去
			int index = DivisionEditText.indexOfPlaceholder(editText,
					editText.getSelectionStart());

			if (index != -1) {
				// Takes only the one character just typed, at offset start. If no placeholder slot
				// is found it is dropped, but the text is still refreshed.
				String tmp = s.toString().substring(start, start + count);
				editText.segments[index] = tmp;
			}

			editText.refreshText();

			// 跳过字符,移动光标
			editText.moveCursorToInput();
			return;
		}
	}
}
