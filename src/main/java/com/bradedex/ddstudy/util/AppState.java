/*
 * Process-wide static holders for a fetched books result, its item list, and paging counters.
 */
package com.bradedex.ddstudy.util;

import com.bradedex.ddstudy.model.BooksInformationBean;

import java.util.List;

public final class AppState {

	public static BooksInformationBean result;

	public static List items;

	// 页号
	public static int page;

	// 计数
	public static int count;

}
