/*
 * Holds the two strings of an activation reply, the status result and the status message. Neither
 * value is checked, and both read null until set. toString prints both.
 */
package com.bradedex.ddstudy.model;

public final class ActivationBean {
	private String statusResult;
	private String statusMessage;
	public final String getStatusResult() {
		return statusResult;
	}
	public final void setStatusResult(String statusResult) {
		this.statusResult = statusResult;
	}
	public final String getStatusMessage() {
		return statusMessage;
	}
	public final void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	@Override
	public final String toString() {
		return "ActivationBean [statusResult=" + statusResult
				+ ", statusMessage=" + statusMessage + "]";
	}
}
