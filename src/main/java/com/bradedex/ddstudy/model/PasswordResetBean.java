/*
 * Wraps the single status result string of a password reset, which is null until set. toString
 * labels it ZhaohuiMiMa.
 */
package com.bradedex.ddstudy.model;

public final class PasswordResetBean {
	private String statusResult;

	public final String getStatusResult() {
		return statusResult;
	}

	public final void setStatusResult(String statusResult) {
		this.statusResult = statusResult;
	}

	@Override
	public final String toString() {
		return "ZhaohuiMiMa [statusResult=" + statusResult + "]";
	}
}
