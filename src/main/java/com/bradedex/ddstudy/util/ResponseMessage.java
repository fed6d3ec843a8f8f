package com.bradedex.ddstudy.util;

/**
 * The result string a payment returns, in the form
 * resultStatus={9000};memo={...};result={...}: each part is read between its braces.
 */
public final class ResponseMessage {
	private String memo;
	private String result;

	public ResponseMessage(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int eq = part.indexOf("={");
			if (eq < 0 || !part.endsWith("}")) {
				continue;
			}
			String key = part.substring(0, eq);
			String value = part.substring(eq + 2, part.length() - 1);
			if (key.equals("memo")) {
				memo = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	/** The memo: the payment's own message. */
	public String getMessage() {
		return memo;
	}

	/** The result part. */
	public String getResultMessage() {
		return result;
	}
}
