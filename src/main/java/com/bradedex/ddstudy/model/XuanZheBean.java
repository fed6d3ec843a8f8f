/*
 * Holds one selectable entry with an int id and eight strings: bid, title, cont, picurl, nj, km,
 * priceFlag and subjectType. Each value is stored as given, strings read null until set, and the
 * class does not implement Serializable.
 */
package com.bradedex.ddstudy.model;

public final class XuanZheBean {
	/**
	 * id has a getter but no setter, so through this class it reads 0 unless written directly.
	 */
	private int id;
	private String bid;
	private String title;
	private String cont;
	private String picurl;
	private String nj;
	private String km;
	/**
	 * priceFlag has a setter but no getter; only toString reads it back.
	 */
	private String priceFlag;
	private String subjectType;
	
	public final String getNj() {
		return nj;
	}
	public final void setNj(String nj) {
		this.nj = nj;
	}
	public final String getKm() {
		return km;
	}
	public final void setKm(String km) {
		this.km = km;
	}
	public final int getId() {
		return id;
	}
	public final void setBid(String bid) {
		this.bid = bid;
	}
	public final String getBid() {
		return bid;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getTitle() {
		return title;
	}
	public final void setCont(String cont) {
		this.cont = cont;
	}
	public final String getCont() {
		return cont;
	}
	public final void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public final String getPicurl() {
		return picurl;
	}
	public final void setPriceFlag(String priceFlag) {
		this.priceFlag = priceFlag;
	}
	public final String getSubjectType() {
		return subjectType;
	}
	public final void setSubjectType(String subjectType) {
		this.subjectType = subjectType;
	}
	@Override
	public final String toString() {
		return "XuanZheBean [id=" + id + ", bid=" + bid + ", title=" + title
				+ ", cont=" + cont + ", picurl=" + picurl + ", nj=" + nj
				+ ", km=" + km + ", priceFlag=" + priceFlag + ", subjectType="
				+ subjectType + "]";
	}
}
