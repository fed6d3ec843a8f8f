/*
 * Exposes a single public static array of four fixed integers.
 */
package com.bradedex.ddstudy;

public final class StyleableAttrs {

	public static final int[] attrs = new int[] {
			2130771968, 2130771969,
			2130771970, 2130771971 };
}
