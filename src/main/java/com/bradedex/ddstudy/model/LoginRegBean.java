/*
 * Holds a login or registration reply as strings: flag, status message, session id, stuid and pic.
 * stuid has no accessor here, so only toString reports it.
 */
package com.bradedex.ddstudy.model;

public final class LoginRegBean {
	private String statusMessage;
	/**
	 * flag is text, so callers must compare it with equals rather than as a number.
	 */
	private String flag;
	//会话ID
	private String sessionId;
	private String stuid;
	private String pic;
	public final String getStatusMessage() {
		return statusMessage;
	}
	public final void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	public final String getFlag() {
		return flag;
	}
	public final void setFlag(String flag) {
		this.flag = flag;
	}
	public final String getSessionId() {
		return sessionId;
	}
	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public final String getPic() {
		return pic;
	}
	public final void setPic(String pic) {
		this.pic = pic;
	}
	@Override
	public final String toString() {
		return "LoginRegBean [stuid=" + stuid + ", flag=" + flag + ", sessionId="
				+ sessionId + ", pic=" + pic + ", statusMessage=" + statusMessage
				+ "]";
	}
}
