/*
 * Holds the two text fields of a status reply. getStatus and getFlag return the same value as
 * getStatusResult, and getMessage returns the same value as getStatusMessage.
 */
package com.bradedex.ddstudy.shoppingcar;

/**
 * 购物车、修改密码等接口的返回结果实体：statusResult为"1"时成功，statusMessage为返回信息
 */
public final class CartResult {
	/**
	 * Null until CartParser sets it from a statusResult element.
	 */
	private String statusResult;
	private String statusMessage;

	public final String getStatusResult() {
		return statusResult;
	}

	public final String getStatus() {
		return statusResult;
	}

	public final String getFlag() {
		return statusResult;
	}

	public final void setStatusResult(String statusResult) {
		this.statusResult = statusResult;
	}

	public final String getStatusMessage() {
		return statusMessage;
	}

	public final String getMessage() {
		return statusMessage;
	}

	public final void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	@Override
	public final String toString() {
		return "CartResult [statusResult=" + statusResult + ", statusMessage="
				+ statusMessage + "]";
	}
}
