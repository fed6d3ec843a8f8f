/*
 * Package-private enum with three constants: SCAN, CODE and CHOSE.
 */
package com.bradedex.ddstudy;

enum ScanMode {
	SCAN, CODE, CHOSE
}
