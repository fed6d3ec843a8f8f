package com.bradedex.ddstudy.util;

/**
 * The result string a payment returns, in the form
 * resultStatus={9000};memo={...};result={...}: the memo is read between its braces.
 */
public final class ResponseMessage {
	private String memo;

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
			}
		}
	}

	/** The memo: the payment's own message. */
	public String getMessage() {
		return memo;
	}

	/** The payment's message too: the memo. */
	public String getResultMessage() {
		return memo;
	}
}
