/*
 * Text field that shows a fixed mask of placeholder cells split by separators, and keeps that mask
 * in a segments array with one entry per cell. The two-argument constructor reads the digit count,
 * group size, separator and placeholder from attributes, builds the mask, then attaches a text
 * watcher and a focus listener that both receive this view. refreshText redraws the text from
 * segments, and moveCursorToInput puts the cursor after the last filled cell.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

public class DivisionEditText extends EditText {

	/**
	 * 格子数
	 * */
	private Integer totalDigits;
	/**
	 * 分隔格
	 * */
	private Integer groupSize;
	/**
	 * 分隔符
	 * */
	String separator;
	/**
	 * 占位符
	 * */
	String placeholder;
	/**
	 * 总格子（包含分隔符）
	 * */
	Integer segmentCount;
	/**
	 * 格子集合
	 * */
	String[] segments;

	public DivisionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads attributes and builds segments, so views made by the other
		// two constructors keep null fields. Any exception is printed and the view is left partly
		// set up.
		try {
			TypedArray a = context.obtainStyledAttributes(attrs,
					StyleableAttrs.attrs);
			totalDigits = a.getInteger(0, 0);
			groupSize = a.getInteger(1, 0);
			separator = a.getString(2);

			if (separator == null || separator.length() == 0) {
				separator = "-";
			}

			placeholder = a.getString(3);
			if (placeholder == null || placeholder.length() == 0) {
				placeholder = " ";
			}
			a.recycle();
			// The mask is built before the watcher is attached, so the first setText in
			// refreshText does not reach the watcher.
			buildSegments();
			addTextChangedListener(new DivisionEditTextWatcher(this));
			this.setOnFocusChangeListener(new DivisionEditTextFocusListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DivisionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DivisionEditText(Context context) {
		super(context);
	}

	/**
	 * 从 start - 1 开始查找第一个占位符的位置，没有则返回 -1
	 * */
	static int indexOfPlaceholder(DivisionEditText text, int start) {
		// Scans from start - 1 to the end and returns the first cell that holds the placeholder.
		// start must be at least 1, or the array index goes negative.
		for (int i = start - 1; i < text.segmentCount; i++) {
			if (text.placeholder.equals(text.segments[i])) {
				return i;
			}
		}
		return -1;
	}

	final void refreshText() {
		StringBuffer sb = new StringBuffer();
		for (String data : segments) {
			sb.append(data);
		}
		setText(sb);
	}

	private void buildSegments() {
		int build = 0, extra = 0;
		if (groupSize != 0) {
			build = totalDigits / groupSize;
		}
		if (totalDigits + groupSize != 0) {
			extra = totalDigits - 1;
		}
		// Example: 16 digits in groups of 4 gives build 4 and extra 15, so 19 cells. Cells 4, 9
		// and 14 satisfy (i + 1) % 5 == 0 and become separators, and the other 16 hold
		// placeholders. With both values 0 the array is empty and only the selection is reset.
		segmentCount = totalDigits + groupSize != 0 ? build + extra : 0;
		segments = new String[segmentCount];
		if (segmentCount > 0) {
			for (int i = 0; i < segmentCount; i++) {
				if (i == 0 || (i + 1) % (groupSize + 1) != 0) {
					segments[i] = placeholder;
				} else {
					segments[i] = separator;
				}
			}
			refreshText();
			moveCursorToInput();
		}
		setSelection(0);
	}

	/**
	 * 移动光标到最后一个输入位置
	 * */
	final void moveCursorToInput() {
		int j = 0;
		// Each segment's array index is used as a text offset. That matches only when every cell
		// is one character, as with the default separator and placeholder. With no filled cell the
		// cursor goes to 0.
		for (int i = 0; i < segmentCount; i++) {
			if (!placeholder.equals(segments[i])
					&& !separator.equals(segments[i])) {
				j = i +1;
			}
		}
		setSelection(j);
	}

	/**
	 * 设置游标
	 * */
	public final void setCursor(int index) {
		setSelection(index);
	}

}
