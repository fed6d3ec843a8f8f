/*
 * A read-only string pair: with getters only, key and value stay null unless written outside these
 * accessors.
 */
package com.bradedex.ddstudy.model;

import java.io.Serializable;

public final class KeyValueBean implements Serializable {
	private String key;
	private String value;
	public final String getKey() {
		return key;
	}
	public final String getValue() {
		return value;
	}
}
