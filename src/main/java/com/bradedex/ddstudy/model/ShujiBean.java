/*
 * Describes one entry with an int id and string fields: vid, mvrn, title, picture url, chapter and
 * section with their titles, teacher, time, page and size counts, priceFlag and videoType. Values
 * are stored as given with no checks or conversion. Several fields have setters only, so toString
 * is the one place in this class that reports them all.
 */
package com.bradedex.ddstudy.model;

/**
 * 书库BOOK实体类
 */
public final class ShujiBean {
	/**
	 * id has a getter but no setter, so through this class it reads 0 unless written directly.
	 */
	private int id;
	private String vid;
	private String mvrn;
	private String title;
	private String picUrl;
	private String chapter;
	//章节名称
	private String cTitle;
	private String section;
	//小节名称
	private String sTitle;
	private String teacher;
	private String time;
	
	//页数
	private String pageCount;
	//大小
	private String sizeCount;
	
	/**
	 * priceFlag and videoType are strings, so callers compare them as text, and both read null
	 * when absent.
	 */
	private String priceFlag;
	private String videoType;
	
	public final int getId() {
		return id;
	}
	
	public final void setVid(String vid) {
		this.vid = vid;
	}
	
	public final String getMvrn() {
		return mvrn;
	}

	public final void setMvrn(String mvrn) {
		this.mvrn = mvrn;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public final String getPriceFlag() {
		return priceFlag;
	}

	public final void setCTitle(String cTitle) {
		this.cTitle = cTitle;
	}

	public final String getVideoType() {
		return videoType;
	}

	public final void setSection(String section) {
		this.section = section;
	}

	public final void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public final void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * The page and size counts are stored as text without parsing, and neither has a getter.
	 */
	public final void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public final void setSizeCount(String sizeCount) {
		this.sizeCount = sizeCount;
	}

	public final void setPriceFlag(String priceFlag) {
		this.priceFlag = priceFlag;
	}

	public final void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	@Override
	public final String toString() {
		return "ShujiBean [id=" + id + ", vid=" + vid + ", mvrn=" + mvrn
				+ ", title=" + title + ", chapter=" + chapter + ", cTitle="
				+ cTitle + ", section=" + section + ", sTitle=" + sTitle
				+ ", teacher=" + teacher + ", time=" + time + ", picUrl="
				+ picUrl + ", pageCount=" + pageCount + ", sizeCount="
				+ sizeCount + ", priceFlag=" + priceFlag + ", videoType="
				+ videoType + "]";
	}
	
}
