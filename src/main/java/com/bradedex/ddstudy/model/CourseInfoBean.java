/*
 * Holds one course's display data, all as strings: title, subject, teacher, time, picture url, vid
 * and cont.
 */
package com.bradedex.ddstudy.model;

/**
 * index has a setter but no getter, so it cannot be read back here. rating is a float
 * and reads 0 when it was never set.
 */
public final class CourseInfoBean {
	private String title;
	private String subject;
	private String teacher;
	private float rating;
	/**
	 * time is kept as text, so sorting or arithmetic on it needs parsing and a null check first.
	 */
	private String time;
	private String picUrl;
	/**
	 * vid is a string, so comparing two courses needs equals, not ==.
	 */
	private String vid;
	
	private String cont;
	/**
	 * The class does not implement Serializable, so ObjectOutputStream rejects it, unlike several
	 * sibling beans in this package.
	 */
	private int index;
	
	public final String getCont() {
		return cont;
	}
	public final void setRating(float rating) {
		this.rating = rating;
	}
	public final void setIndex(int index) {
		this.index = index;
	}
	public final void setCont(String cont) {
		this.cont = cont;
	}
	public final String getVid() {
		return vid;
	}
	public final void setVid(String vid) {
		this.vid = vid;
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
	public final String getSubject() {
		return subject;
	}
	public final void setSubject(String subject) {
		this.subject = subject;
	}
	public final String getTeacher() {
		return teacher;
	}
	public final void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public final float getRating() {
		return rating;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final String getTime() {
		return time;
	}
}
