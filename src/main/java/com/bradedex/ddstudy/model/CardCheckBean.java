/*
 * Holds a card check result as an int flag, a float price and an int type. The numeric fields read
 * 0 until set, so an unset value looks the same as a real 0. toString prints all three.
 */
package com.bradedex.ddstudy.model;

public final class CardCheckBean {
	private int flag;
	private float price;
	private int type;
	public final int getFlag() {
		return flag;
	}
	public final void setPrice(float price) {
		this.price = price;
	}
	public final void setFlag(int flag) {
		this.flag = flag;
	}
	public final float getPrice() {
		return price;
	}
	public final void setType(int type) {
		this.type = type;
	}
	public final int getType() {
		return type;
	}
	@Override
	public final String toString() {
		return "CardCheckBean [flag=" + flag + ", price=" + price + ", type="
				+ type + "]";
	}
	
}
