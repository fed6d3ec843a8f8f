/*
 * Holds one book record: title, nj, xk, cont, picture url, video count, prices, nDate, introMvrn
 * and isSale. Every value except the int bookId is a string stored as given, so videoCount, price
 * and nPrice need a null check and parsing before any arithmetic. The class is Serializable with
 * no serialVersionUID, so the JVM derives one from the class shape, and any field change breaks
 * reading copies serialized earlier.
 */
package com.bradedex.ddstudy.model;

import java.io.Serializable;

public final class BooksInformationBean implements Serializable {
	
	
	/**
	 * No accessor reaches bookId; only toString reads it, under the label id, and it shows 0 when
	 * never assigned.
	 */
	private int bookId;
	private String title;
	//年级
	private String nj;
	//学科
	private String xk;
	private String cont;
	private String picUrl;
	
	private String videoCount;
	private String price;
	
	private String introMvrn;
	private String nPrice;
	private String nDate;
	private String isSale;
	
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getNj() {
		return nj;
	}
	public final void setNj(String nj) {
		this.nj = nj;
	}
	public final String getXk() {
		return xk;
	}
	public final void setXk(String xk) {
		this.xk = xk;
	}
	public final String getCont() {
		return cont;
	}
	public final void setCont(String cont) {
		this.cont = cont;
	}
	public final String getPicUrl() {
		return picUrl;
	}
	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public final String getVideoCount() {
		return videoCount;
	}
	public final void setVideoCount(String videoCount) {
		this.videoCount = videoCount;
	}
	public final String getPrice() {
		return price;
	}
	public final void setPrice(String price) {
		this.price = price;
	}
	public final String getIntroMvrn() {
		return introMvrn;
	}
	public final void setIntroMvrn(String introMvrn) {
		this.introMvrn = introMvrn;
	}
	public final String getNPrice() {
		return nPrice;
	}
	public final void setNPrice(String nPrice) {
		this.nPrice = nPrice;
	}
	public final String getNDate() {
		return nDate;
	}
	public final void setNDate(String nDate) {
		this.nDate = nDate;
	}
	/**
	 * isSale is text, so a test must compare strings with equals rather than read a boolean.
	 */
	public final void setIsSale(String isSale) {
		this.isSale = isSale;
	}
	public final String getIsSale() {
		return isSale;
	}
	@Override
	public final String toString() {
		return "BooksInformationBean [id=" + bookId + ", title=" + title
				+ ", nj=" + nj + ", xk=" + xk + ", cont=" + cont + ", picUrl="
				+ picUrl + ", videoCount=" + videoCount + ", price=" + price
				+ ", introMvrn=" + introMvrn + ", nPrice=" + nPrice
				+ ", nDate=" + nDate + ", isSale=" + isSale + "]";
	}
	
	
	
}
