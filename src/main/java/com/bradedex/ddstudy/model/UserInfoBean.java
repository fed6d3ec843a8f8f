package com.bradedex.ddstudy.model;

import java.io.Serializable;

/**
 * A student's profile as UserInfoParser reads it, one field per element (weixin is the WeChat id).
 * Serializable with no serialVersionUID declared. All six fields are plain strings and none is
 * checked. toString is not overridden, so printing gives the default Object form.
 */
public final class UserInfoBean implements Serializable {
	private String name;
	
	private String phone;
	
	private String school;
	
	private String grade;
	
	private String weixin;
	private String email;
	
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final String getSchool() {
		return school;
	}
	public final void setSchool(String school) {
		this.school = school;
	}
	
	public final String getGrade() {
		return grade;
	}
	public final void setGrade(String grade) {
		this.grade = grade;
	}
	public final String getEmail() {
		return email;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final String getWeixin() {
		return weixin;
	}
	public final void setWeixin(String weixin) {
		this.weixin = weixin;
	}
	
}
