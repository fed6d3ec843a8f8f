/*
 * Holder for one user's details as read from the server's XML, filled through its setters by
 * PersonalDetailsParser as element text arrives. Every field is a string, including grade,
 * district and score. userScore has a setter but no getter, so it can be seen only through
 * toString, which lists all nine fields.
 */
package com.bradedex.ddstudy.personaldetails;

/**
 * 用户详情实体
 */
public final class PersonalDetailsBean {
	private String uname; //用户名
	private String tel; //电话
	private String grade; //年级
	private String school; //学校
	private String district; //地区
	private String qq; //qq
	private String email; //邮箱
	private String wx; //微信
	private String userScore; //用户积分
	public final String getUname() {
		return uname;
	}
	public final void setUname(String uname) {
		this.uname = uname;
	}
	public final String getTel() {
		return tel;
	}
	public final void setTel(String tel) {
		this.tel = tel;
	}
	public final String getGrade() {
		return grade;
	}
	public final void setGrade(String grade) {
		this.grade = grade;
	}
	public final String getSchool() {
		return school;
	}
	public final void setSchool(String school) {
		this.school = school;
	}
	public final String getDistrict() {
		return district;
	}
	public final void setDistrict(String district) {
		this.district = district;
	}
	public final String getQq() {
		return qq;
	}
	public final void setQq(String qq) {
		this.qq = qq;
	}
	
	public final String getEmail() {
		return email;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final String getWx() {
		return wx;
	}
	public final void setWx(String wx) {
		this.wx = wx;
	}
	public final void setUserScore(String userScore) {
		this.userScore = userScore;
	}
	/**
	 * This is the text PersonalDetailsLoader writes to the log when a load succeeds.
	 */
	@Override
	public final String toString() {
		return "PersonalDetailsBean [uname=" + uname + ", tel=" + tel
				+ ", grade=" + grade + ", school=" + school + ", district="
				+ district + ", qq=" + qq + ", email=" + email + ", wx=" + wx
				+ ", userScore="+ userScore + "]";
	}
	
	
}
