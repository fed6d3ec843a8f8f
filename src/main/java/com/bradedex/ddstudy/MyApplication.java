/*
 * Application subclass that holds only a private static flag set to false.
 */
package com.bradedex.ddstudy;

import android.app.Application;

public class MyApplication extends Application {
	private static boolean initialized = false;
}
