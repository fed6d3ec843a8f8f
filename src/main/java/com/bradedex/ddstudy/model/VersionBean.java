/*
 * Holds an update check reply: an int flag, a url and the newversion string. flag reads 0 when
 * never set. newversion is text, so ordering versions needs parsing.
 */
package com.bradedex.ddstudy.model;

public final class VersionBean {
	private int flag;
	private String url;
	private String newversion;
	public final int getFlag() {
		return flag;
	}
	public final void setFlag(int flag) {
		this.flag = flag;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	public final String getUrl() {
		return url;
	}
	public final void setNewversion(String newversion) {
		this.newversion = newversion;
	}
	public final String getNewversion() {
		return newversion;
	}
	@Override
	public final String toString() {
		return "VersionBean [flag=" + flag + ", url=" + url + ", newversion="
				+ newversion + "]";
	}
}
