/*
 * Holds a settlement response's status result, status message and show id as strings, filled by
 * SettlementParser.
 */
package com.bradedex.ddstudy.order;

/**
 * 结算数据类
 * 
 */
public final class SettlementBean {
	/**
	 * No defaults: each field stays null until its tag's text is parsed.
	 */
	private String statusResult;
	private String statusMessage;
	private String showId;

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

	public final String getShowId() {
		return showId;
	}

	public final void setShowId(String showId) {
		this.showId = showId;
	}

	public final String toString() {
		return "JieSuanBean [statusResult=" + statusResult + ", statusMessage="
				+ statusMessage + ", showId=" + showId + "]";
	}
}
