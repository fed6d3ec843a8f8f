/*
 * Holds the fields of one order detail as strings, filled by OrderDetailParser.
 */
package com.bradedex.ddstudy.order;

/**
 * 订单详情数据类
 * 
 */
public final class OrderDetailBean {
	/**
	 * Every field starts as an empty string, so getters return null only if a setter was given
	 * null.
	 */
	private String title = "";
	private String content = "";
	private String addTime = "";
	private String payNum = "";
	private String netPrice = "";

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String cont) {
		this.content = cont;
	}

	public final String getAddTime() {
		return addTime;
	}

	public final void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public final String getPayNum() {
		return payNum;
	}

	public final void setPayNum(String payNum) {
		this.payNum = payNum;
	}

	public final String getNetPrice() {
		return netPrice;
	}

	public final void setNetPrice(String netPrice) {
		this.netPrice = netPrice;
	}

	/**
	 * Labels three values with their XML tag names cont, pNum and nPrice instead of the field
	 * names.
	 */
	public final String toString() {
		return "DingdanXiangQingBean [title=" + title + ", cont=" + content
				+ ", addTime=" + addTime + ", pNum=" + payNum + ", nPrice="
				+ netPrice + "]";
	}
}
