/*
 * Carries one video's settings: url and dataUrl, four int points, price and time flags, source and
 * toolbar types, visit counts, several ids, and resource names with their addresses. Values are
 * stored exactly as set with no checks or conversions; ints read 0 and strings null until
 * assigned, so an unset value looks the same as a real 0. The class is Serializable with no
 * serialVersionUID, so adding or removing a field changes the derived id and breaks reading older
 * serialized copies.
 */
package com.bradedex.ddstudy.model;

import java.io.Serializable;

/**
 * 书库视频的实体类
 */
public final class VideoBean implements Serializable {
	/**
	 * flag has no accessor; only toString reads it.
	 */
	private int flag;
	private String url;

	/**
	 * point1 to point4 each have a setter and a getter and default to 0. Nothing here orders or
	 * bounds them.
	 */
	private int point1;
	private int point2;
	private int point3;
	private int point4;
	
	/**
	 * priceFlag and timeFlag are ints here, while ShujiBean and XuanZheBean keep priceFlag as a
	 * string, so values from different beans need conversion before comparing.
	 */
	private int priceFlag;
	private int timeFlag;
	private String sourceType;
	
	private String vid;
	/**
	 * userKey, uu, vu and title have no accessors in this class, so they stay null unless written
	 * directly; only toString reports them.
	 */
	private String userKey;
	private String uu;
	private String vu;
	
	private String title;
	private String evalLevel;
	private String toolbarType;
	private String dataUrl;
	
	private String gId;
	private String tryLookTime;
	private String twNo;
	//老师头像
	private String teacherPic;
	private String stemPic;
	//是否有前置题
	private String hasFront = null;
	//是否后置题
	private String hasBack = null;
	//年级
	private int grade;
	private String hid;
	private String listFlag;
	
	public final String getVid() {
		return vid;
	}

	public final void setPriceFlag(int priceFlag) {
		this.priceFlag = priceFlag;
	}

	public final void setVid(String vid) {
		this.vid = vid;
	}

	public final String getSourceType() {
		return sourceType;
	}

	public final void setTimeFlag(int timeFlag) {
		this.timeFlag = timeFlag;
	}

	public final void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public final String getEvalLevel() {
		return evalLevel;
	}

	public final void setPoint1(int point1) {
		this.point1 = point1;
	}

	public final void setEvalLevel(String evalLevel) {
		this.evalLevel = evalLevel;
	}

	public final String getToolbarType() {
		return toolbarType;
	}

	public final void setPoint2(int point2) {
		this.point2 = point2;
	}

	public final void setToolbarType(String toolbarType) {
		this.toolbarType = toolbarType;
	}

	public final int getPriceFlag() {
		return priceFlag;
	}

	public final void setPoint3(int point3) {
		this.point3 = point3;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getTimeFlag() {
		return timeFlag;
	}

	public final void setPoint4(int point4) {
		this.point4 = point4;
	}

	public final void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	public final String getUrl() {
		return url;
	}


	public final void setGrade(int grade) {
		this.grade = grade;
	}

	public final void setGId(String gId) {
		this.gId = gId;
	}

	public final int getPoint1() {
		return point1;
	}

	/**
	 * maxVisitNum and visitNum are declared near the end of the class. Java resolves fields
	 * anywhere in the class body, and neither field has an initializer, so their placement changes
	 * nothing.
	 */
	public final void setMaxVisitNum(int maxVisitNum) {
		this.maxVisitNum = maxVisitNum;
	}

	public final void setTryLookTime(String tryLookTime) {
		this.tryLookTime = tryLookTime;
	}

	public final int getPoint2() {
		return point2;
	}

	public final void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

	public final void setTwNo(String twNo) {
		this.twNo = twNo;
	}

	public final int getPoint3() {
		return point3;
	}

	public final void setTeacherPic(String teacherPic) {
		this.teacherPic = teacherPic;
	}

	public final int getPoint4() {
		return point4;
	}

	public final void setStemPic(String stemPic) {
		this.stemPic = stemPic;
	}

	public final String getDataUrl() {
		return dataUrl;
	}

	/**
	 * hasFront and hasBack are initialised to null, the same as the default, so a caller must
	 * null-check them before calling equals.
	 */
	public final void setHasFront(String hasFront) {
		this.hasFront = hasFront;
	}

	public final String getGId() {
		return gId;
	}

	public final void setHasBack(String hasBack) {
		this.hasBack = hasBack;
	}

	public final String getTryLookTime() {
		return tryLookTime;
	}

	public final void setHid(String hid) {
		this.hid = hid;
	}

	public final String getTwNo() {
		return twNo;
	}

	public final void setHasVideo(String hasVideo) {
		this.hasVideo = hasVideo;
	}

	public final String getTeacherPic() {
		return teacherPic;
	}

	/**
	 * adResource, adAddress, ptResource and ptAddress have setters but no getters; toString is
	 * their only reader here.
	 */
	public final void setAdResource(String adResource) {
		this.adResource = adResource;
	}

	public final String getStemPic() {
		return stemPic;
	}

	public final void setAdAddress(String adAddress) {
		this.adAddress = adAddress;
	}

	public final String getHasFront() {
		return hasFront;
	}

	public final void setPtResource(String ptResource) {
		this.ptResource = ptResource;
	}

	public final int getGrade() {
		return grade;
	}

	public final void setPtAddress(String ptAddress) {
		this.ptAddress = ptAddress;
	}

	public final String getHasBack() {
		return hasBack;
	}

	public final String getHid() {
		return hid;
	}

	public final String getListFlag() {
		return listFlag;
	}

	public final void setListFlag(String listFlag) {
		this.listFlag = listFlag;
	}

	//最大观看次数
	private int maxVisitNum;
	//观看次数
	private int visitNum;
	
	private String hasVideo;
	//广告
	private String adResource;
	private String adAddress;
	//片头
	private String ptResource;
	private String ptAddress;
	
	/**
	 * The class never compares visitNum with maxVisitNum, so any limit check falls to the caller,
	 * and with both unset it sees 0 and 0.
	 */
	public final int getMaxVisitNum() {
		return maxVisitNum;
	}

	public final int getVisitNum() {
		return visitNum;
	}

	public final String getHasVideo() {
		return hasVideo;
	}
    
	/**
	 * Fields are listed by hand, so a newly added field shows only if it is also added here;
	 * listFlag is not among them.
	 */
	@Override
	public final String toString() {
		return "VideoBean [flag=" + flag + ", url=" + url + ", point1="
				+ point1 + ", point2=" + point2 + ", point3=" + point3
				+ ", point4=" + point4 + ", priceFlag=" + priceFlag
				+ ", timeFlag=" + timeFlag + ", sourceType=" + sourceType
				+ ", vid=" + vid + ", userKey=" + userKey + ", uu=" + uu
				+ ", vu=" + vu + ", title=" + title + ", evalLevel=" + evalLevel
				+ ", toolbarType=" + toolbarType + ", dataUrl=" + dataUrl
				+ ", gId=" + gId + ", tryLookTime=" + tryLookTime + ", twNo="
				+ twNo + ", teacherPic=" + teacherPic + ", stemPic=" + stemPic
				+ ", hasFront=" + hasFront + ", hasBack=" + hasBack + ", grade="
				+ grade + ", hid=" + hid + ", maxVisitNum=" + maxVisitNum
				+ ", visitNum=" + visitNum + ", hasVideo=" + hasVideo
				+ ", adResource=" + adResource + ", adAddress=" + adAddress
				+ ", ptResource=" + ptResource + ", ptAddress=" + ptAddress
				+ "]";
	}
	
}
