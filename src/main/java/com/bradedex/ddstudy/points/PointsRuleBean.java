/*
 * Holds points-rule values as strings, filled by PointsRuleParser.
 */
package com.bradedex.ddstudy.points;

/**
 * 积分规则数据类
 * 
 */
public final class PointsRuleBean {
	/**
	 * useScore defaults to empty and maxScore and myScore to "0", so a response missing those tags
	 * still leaves non-null text.
	 */
	private String useScore = "";
	private String maxScore = "0";
	private String myScore = "0";

	public final String getUseScore() {
		return useScore;
	}

	public final void setUseScore(String useScore) {
		this.useScore = useScore;
	}

	public final String getMaxScore() {
		return maxScore;
	}

	public final void setMaxScore(String maxScore) {
		this.maxScore = maxScore;
	}

	public final String getMyScore() {
		return myScore;
	}

	public final void setMyScore(String myScore) {
		this.myScore = myScore;
	}

	public final String toString() {
		return "JiFenGuiZeBean [useScore=" + useScore + ", maxScore="
				+ maxScore + ", myScore=" + myScore + "]";
	}
}
