/*
 * Holds a purchase reply's statusResult, purchaseId and showId as strings. The fields are
 * package-private, so model-package code can skip the accessors. statusResult has a setter but no
 * getter, so only toString shows it.
 */
package com.bradedex.ddstudy.model;

public final class PurchaseIdBean {
	String statusResult;
	String purchaseId;
	String showId;
	public final String getPurchaseId() {
		return purchaseId;
	}
	public final void setStatusResult(String statusResult) {
		this.statusResult = statusResult;
	}
	public final String getShowId() {
		return showId;
	}
	public final void setPurchaseId(String purchaseId) {
		this.purchaseId = purchaseId;
	}
	public final void setShowId(String showId) {
		this.showId = showId;
	}
	@Override
	public final String toString() {
		return "PurchaseIdBean [statusResult=" + statusResult + ", purchaseId="
				+ purchaseId + ", showId=" + showId + "]";
	}
}
