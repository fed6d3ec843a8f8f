/*
 * Encodes bytes to standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) and decodes it
 * back, using two lookup tables that the static initializer fills once. Decoding first strips
 * spaces, tabs and line breaks, then turns each four characters into three bytes, and treats only
 * the last quartet as possibly padded. Both directions return null for null input, and decode also
 * returns null for malformed text rather than throwing.
 */
package com.bradedex.ddstudy.util;

public final class Base64 {

	/**
	 * Maps an ASCII char code to its 6-bit value, or to -1 if the char is not in the alphabet;
	 * isValidChar keeps indexes below 128.
	 */
	private static final byte[] decodeTable = new byte[128];
	private static final char[] encodeTable = new char[64];

	static {

		for (int i = 0; i < 128; i++)
			decodeTable[i] = -1;

		for (int i = 'Z'; i >= 'A'; i--)
			decodeTable[i] = (byte) (i - 65);

		for (int i = 'z'; i >= 'a'; i--)
			decodeTable[i] = (byte) (i - 97 + 26);

		for (int i = '9'; i >= '0'; i--)
			decodeTable[i] = (byte) (i - 48 + 52);

		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		for (int i = 0; i <= 25; i++)
			encodeTable[i] = (char) ('A' + i);

		int i = 26;
		for (int k = 0; i <= 51; k++) {
			encodeTable[i] = (char) ('a' + k);
			i++;
		}

		i = 52;
		for (int k = 0; i <= 61; k++) {
			encodeTable[i] = (char) ('0' + k);
			i++;
		}

		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	public static String encode(byte data[]) {
		if (data == null) { return null; }
		int l1 = data.length * 8;
		if (l1 == 0)
			return "";
		// Leftover bits after the whole 3-byte groups are 0, 8 or 16; for example, 5 bytes give 40
		// bits, one full group and colums 16, so rows is 2 and the output is 8 chars.
		int colums = l1 % 24;
		int groups = l1 / 24;
		int rows = colums != 0 ? groups + 1 : groups;
		char out[] = new char[rows * 4];
		int inpos = 0;
		int outpos = 0;
		for (int g = 0; g < groups; g++) {
			byte b0 = data[inpos++];
			byte b1 = data[inpos++];
			byte b2 = data[inpos++];
			byte by0 = (byte) (b1 & 0xf);
			byte by1 = (byte) (b0 & 3);

			// Shifting a negative byte sign-extends it, so the XOR clears the copied-in high bits
			// and keeps the index in 0..63; for b0 = -1, (-1 >> 2) ^ 0xc0 casts to 63.
			byte by2 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
					: (byte) (b0 >> 2 ^ 0xc0);
			byte by3 = (b1 & 0xffffff80) == 0 ? (byte) (b1 >> 4)
					: (byte) (b1 >> 4 ^ 0xf0);
			byte by4 = (b2 & 0xffffff80) == 0 ? (byte) (b2 >> 6)
					: (byte) (b2 >> 6 ^ 0xfc);
			out[outpos++] = encodeTable[by2];
			out[outpos++] = encodeTable[by1 << 4 | by3];
			out[outpos++] = encodeTable[by0 << 2 | by4];
			out[outpos++] = encodeTable[b2 & 0x3f];
		}
		// One trailing byte yields two chars plus '=='; for example, 0x4D gives index 19 ('T') and
		// 1 << 4 = 16 ('Q'), so the output is "TQ==".
		if (colums == 8) {
			byte b0 = data[inpos];
			byte by0 = (byte) (b0 & 3);
			byte by1 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
					: (byte) (b0 >> 2 ^ 0xc0);
			out[outpos++] = encodeTable[by1];
			out[outpos++] = encodeTable[by0 << 4];
			out[outpos++] = '=';
			out[outpos++] = '=';
		} else if (colums == 16) {
			byte b0 = data[inpos];
			byte b1 = data[inpos + 1];
			byte by0 = (byte) (b1 & 0xf);
			byte by1 = (byte) (b0 & 3);
			byte by2 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2)
					: (byte) (b0 >> 2 ^ 0xc0);
			byte by3 = (b1 & 0xffffff80) == 0 ? (byte) (b1 >> 4)
					: (byte) (b1 >> 4 ^ 0xf0);
			out[outpos++] = encodeTable[by2];
			out[outpos++] = encodeTable[by1 << 4 | by3];
			out[outpos++] = encodeTable[by0 << 2];
			out[outpos++] = '=';
		}
		return new String(out);
	}

	private static boolean isPadding(char c) {
		return c == '=';
	}

	private static boolean isValidChar(char c) {
		return c < '\200' && decodeTable[c] != -1;
	}

	public static byte[] decode(String s) {
		if (s == null) { return null; }
		char data[] = s.toCharArray();
		// Whitespace is removed in place, so only the first len chars of data are meaningful after
		// this call.
		int len = transformation(data);
		if (len % 4 != 0) { return null; }
		int l = len / 4;
		// Empty or whitespace-only input decodes to an empty array.
		if (l == 0) { return new byte[0]; }
		byte out[] = new byte[l * 3];
		int inpos = 0;
		int outpos = 0;
		int g;
		// Every quartet except the last must be free of padding, so an '=' here fails isValidChar
		// and the method returns null.
		for (g = 0; g < l - 1; g++) {
			char c0 = data[inpos++];
			if (!isValidChar(c0)) { return null; }
			char c1 = data[inpos++];
			if (!isValidChar(c1)) { return null; }
			char c2 = data[inpos++];
			if (!isValidChar(c2)) { return null; }
			char c3 = data[inpos++];
			if (!isValidChar(c3)) { return null; }

			byte by0 = decodeTable[c0];
			byte by1 = decodeTable[c1];
			byte by2 = decodeTable[c2];
			byte by3 = decodeTable[c3];
			out[outpos++] = (byte) (by0 << 2 | by1 >> 4);
			out[outpos++] = (byte) ((by1 & 0xf) << 4 | by2 >> 2 & 0xf);
			out[outpos++] = (byte) (by2 << 6 | by3);
		}
		char c0 = data[inpos++];
		if (!isValidChar(c0)) { return null; }
		char c1 = data[inpos++];
		if (!isValidChar(c1)) { return null; }
		char c2 = data[inpos++];
		char c3 = data[inpos];
		byte by0 = decodeTable[c0];
		byte by1 = decodeTable[c1];
		if (isValidChar(c2) && isValidChar(c3)) {
			byte by2 = decodeTable[c2];
			byte by3 = decodeTable[c3];
			out[outpos++] = (byte) (by0 << 2 | by1 >> 4);
			out[outpos++] = (byte) ((by1 & 0xf) << 4 | by2 >> 2 & 0xf);
			out[outpos++] = (byte) (by3 | by2 << 6);
		} else if (isPadding(c2) && isPadding(c3)) {
			if ((by1 & 0xf) != 0) { return null; }
			// Here outpos equals g * 3, so the copy keeps the full groups and the extra byte lands
			// right after them.
			byte tmp[] = new byte[g * 3 + 1];
			System.arraycopy(out, 0, tmp, 0, g * 3);
			tmp[outpos] = (byte) (by0 << 2 | by1 >> 4);
			return tmp;
		} else if (isValidChar(c2) && isPadding(c3)) {
			byte by2 = decodeTable[c2];
			if ((by2 & 3) != 0) { return null; }
			byte tmp[] = new byte[g * 3 + 2];
			System.arraycopy(out, 0, tmp, 0, g * 3);
			tmp[outpos++] = (byte) (by0 << 2 | by1 >> 4);
			tmp[outpos] = (byte) ((by1 & 0xf) << 4 | by2 >> 2 & 0xf);
			return tmp;
		} else {
			return null;
		}
		return out;
	}

	// strips whitespace in place and returns the remaining length
	private static int transformation(char[] data) {
		if (data == null) { return 0; }
		int tp = 0;
		for (char c : data) {
			if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
				continue;
			}
			data[tp++] = c;
		}
		return tp;
	}

}
