/*
 * Two mutable static strings that any code can read or set, shared process-wide.
 */
package com.bradedex.ddstudy.util;

public final class Endpoints {
	
	public static String vid;
	
	public static String url;

}
