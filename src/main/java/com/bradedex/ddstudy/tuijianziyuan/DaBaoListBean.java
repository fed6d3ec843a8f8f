/*
 * Holds one book of a bundle group. DaBaoZiYuanParser fills it from the gid, gtype, gClass,
 * gTitle, oPrice and picUrl elements, and DaBaoAdapter reads its title, original price and picture
 * URL.
 */
package com.bradedex.ddstudy.tuijianziyuan;

public final class DaBaoListBean {

	/**
	 * bookId, bookType and bookClass have setters and no getters, so inside this class only
	 * toString reads them.
	 */
	private String bookId;
	private String bookType;
	private String bookClass;
	private String title;
	private String originalPrice;
	private String picUrl;

	public final String getTitle() {
		return title;
	}

	public final void setBookId(String bid) {
		this.bookId = bid;

	}

	public final String getOriginalPrice() {
		return originalPrice;
	}

	public final void setBookType(String bType) {
		this.bookType = bType;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final void setBookClass(String bClass) {
		this.bookClass = bClass;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	@Override
	public final String toString() {
		// The labels are the XML element names the parser took each field from, not the field
		// names.
		return "DaBaoListBean [gid=" + bookId + ", gtype=" + bookType
				+ ", gClass=" + bookClass + ", gTitle=" + title + ", oPrice="
				+ originalPrice + ", picUrl=" + picUrl + "]";
	}
}
