package com.bradedex.ddstudy.util;

public final class Endpoints {
	
	public static String host;
	
	public static String url;

}
