/*
 * Holds a result string and a status message with plain accessors, both null until set. The fields
 * are package-private, so model-package code can bypass the setters. toString prints both.
 */
package com.bradedex.ddstudy.model;

public final class YanZhengMaBean {
	String result;
	String statusMessage;
	public final String getResult() {
		return result;
	}
	public final void setResult(String result) {
		this.result = result;
	}
	public final String getStatusMessage() {
		return statusMessage;
	}
	public final void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	@Override
	public final String toString() {
		return "YanZhengMaBean [result=" + result + ", statusMessage="
				+ statusMessage + "]";
	}
}
