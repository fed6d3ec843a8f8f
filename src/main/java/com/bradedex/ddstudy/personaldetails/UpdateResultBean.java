/*
 * Holder for the outcome of a profile update: a status result and a status message, both kept as
 * strings and filled by UpdateResultParser. toString prints both values for logging.
 */
package com.bradedex.ddstudy.personaldetails;

/**
 * 更改用户资料结果实体
 */
public final class UpdateResultBean {
	private String statusResult; //更改用户资料结果
	private String statusMessage; //更改用户资料信息
	
	
	public final String getStatusResult() {
		return statusResult;
	}


	public final void setStatusResult(String statusResult) {
		this.statusResult = statusResult;
	}


	public final String getStatusMessage() {
		return statusMessage;
	}


	public final void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	@Override
	public final String toString() {
		return "GengXinYongHuZiLiaoBean [statusResult=" + statusResult
				+ ", statusMessage=" + statusMessage + "]";
	}
	
	
	
}
