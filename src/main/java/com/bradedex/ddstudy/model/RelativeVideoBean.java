/*
 * Describes one video list entry: vid, bid, title, picture url, teacher, time, an int flag and
 * oneCode. RecommendFirstClickListener reads bid and oneCode from the first entry of a list and
 * hands oneCode to VideoListFetchThread.
 */
package com.bradedex.ddstudy.model;

/**
 * 观看课程，相关可学实体类
 * 推荐视频和关联可学实体类
 */
public final class RelativeVideoBean {
	/**
	 * flag has a setter but no getter; only toString reads it, and it shows 0 when never set.
	 */
	private int flag; 
	private String vid;
	/**
	 * RecommendFirstClickListener checks the first item for a bid of "-1" to pick the
	 * recommendation-only path.
	 */
	private String bid;
	private String title;
	private String picUrl;
	private String teacher;
	private String time;
	
	/**
	 * The click listener passes oneCode straight into the fetch thread, so a null here travels on
	 * unchanged.
	 */
	private String oneCode;

	public final String getOneCode() {
		return oneCode;
	}

	public final void setOneCode(String oneCode) {
		this.oneCode = oneCode;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTeacher() {
		return teacher;
	}

	public final void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getBid() {
		return bid;
	}

	public final void setBid(String bid) {
		this.bid = bid;
	}

	public final String getVid() {
		return vid;
	}

	public final void setVid(String vid) {
		this.vid = vid;
	}

	/**
	 * toString is written out by hand, so a field added to the class appears here only if it is
	 * also added to this string.
	 */
	@Override
	public final String toString() {
		return "RelativeVideoBean [flag=" + flag + ", picUrl=" + picUrl
				+ ", title=" + title + ", teacher=" + teacher + ", time="
				+ time + ", oneCode=" + oneCode + ", bid=" + bid + ", vid="
				+ vid + "]";
	}
}
