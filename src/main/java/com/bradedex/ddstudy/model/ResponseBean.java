/*
 * Holds a result and a message string. result can be set but not read back, and toString is not
 * overridden.
 */
package com.bradedex.ddstudy.model;

public final class ResponseBean {
	String result;
	String message;
	public final String getMessage() {
		return message;
	}
	public final void setResult(String result) {
		this.result = result;
	}
	public final void setMessage(String message) {
		this.message = message;
	}
}
