package com.bradedex.ddstudy.model;

import java.io.Serializable;

/**
 * A student's profile as UserInfoParser reads it: code holds the name, text the phone, extra the
 * school, note the grade, label the email and detail the WeChat id.
 * Serializable with no serialVersionUID declared. All six fields are plain strings and none is
 * checked. toString is not overridden, so printing gives the default Object form.
 */
public final class UserInfoBean implements Serializable {
	private String code;
	
	private String text;
	
	private String extra;
	
	private String note;
	
	private String detail;
	private String label;
	
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getText() {
		return text;
	}
	public final void setText(String text) {
		this.text = text;
	}
	public final String getExtra() {
		return extra;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	
	public final String getNote() {
		return note;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getLabel() {
		return label;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	
}
