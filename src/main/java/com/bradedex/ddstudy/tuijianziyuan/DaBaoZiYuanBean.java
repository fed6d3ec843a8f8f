/*
 * One bundle group from DaBaoZiYuanParser: its pid, title and price come from the pid, pTitle and
 * nPrice elements, and books holds the DaBaoListBean entries collected from its bookList.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import java.util.List;

public final class DaBaoZiYuanBean {

	private String pid;
	private String title;
	private String price;
	/**
	 * Raw list of DaBaoListBean; the Activity hands this same list to the group's DaBaoAdapter.
	 */
	private List books;

	public final String getPid() {
		return pid;
	}

	public final void setBooks(List books) {
		this.books = books;
	}

	public final void setPid(String pid) {
		this.pid = pid;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final List getBooks() {
		return books;
	}

	@Override
	public final String toString() {
		return "DaBaoZiYuanBean [pid=" + pid + ", pTitle=" + title + ", nPrice="
				+ price + ", bean=" + books + "]";
	}

}
