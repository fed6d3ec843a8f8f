/*
 * Holds one cart entry as parsed from the cart XML: ids, title, cover image address, original and
 * discounted price, and string flags. The adapters read name, prices, photo and isSale to draw
 * rows. ShoppingcarHandler splits the cart on pType, and TeacherCardCheckTask prices each item
 * from isSale and useCard.
 */
package com.bradedex.ddstudy.shoppingcar;

/**
 * 购物车列表实体bean
 * 
 */
public final class ShoppingcarBean {
	private int id;
	private String pid;// 商品id
	private String gid;
	private String bookPhoto;// 封面图片地址
	private String name;// 商品名称
	/**
	 * Both prices start at 0.0, so an entry whose XML lacks a price element still yields a number
	 * when it is displayed or summed.
	 */
	private Float yuanjia = Float.valueOf(0.0F);// 商品原价
	private Float youhuijia = Float.valueOf(0.0F);// 商品优惠价格
	private String pType;// 商品类型，3点播大包
	private String pClass;// 商品分类
	/**
	 * The adapters compare this with "1" to choose which price to show, and the card task uses the
	 * same test to choose which price to charge.
	 */
	private String isSale;// 是否是优惠商品，0不是，1是
	private String useCard;// 是否可以使用老师卡，0不能用，1是可以用
	public final String getPid() {
		return pid;
	}
	public final void setYuanjia(Float yuanjia) {
		this.yuanjia = yuanjia;
	}
	public final void setPid(String pid) {
		this.pid = pid;
	}
	public final String getBookPhoto() {
		return bookPhoto;
	}
	public final void setYouhuijia(Float youhuijia) {
		this.youhuijia = youhuijia;
	}
	public final void setGid(String gid) {
		this.gid = gid;
	}
	public final String getName() {
		return name;
	}
	public final void setBookPhoto(String bookPhoto) {
		this.bookPhoto = bookPhoto;
	}
	public final Float getYuanjia() {
		return yuanjia;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final Float getYouhuijia() {
		return youhuijia;
	}
	@Override
	public final String toString() {
		
		// Lists every field, including gid and pClass, which have setters but no getters here.
		return (new StringBuilder("ShoppingcarBean [id=")).append(id)
				.append(", pid=").append(pid).append(", gid=").append(gid)
				.append(", bookPhoto=").append(bookPhoto).append(", name=")
				.append(name).append(", yuanjia=").append(yuanjia)
				.append(", youhuijia=").append(youhuijia).append(", pType=")
				.append(pType).append(", pClass=").append(pClass)
				.append(", isSale=").append(isSale).append(", useCard=")
				.append(useCard).append("]").toString();
	}
	public final void setPType(String pType) {
		this.pType = pType;
	}
	public final String getPType() {
		return pType;
	}
	public final void setPClass(String pClass) {
		this.pClass = pClass;
	}
	public final String getIsSale() {
		return isSale;
	}
	public final void setIsSale(String isSale) {
		this.isSale = isSale;
	}
	public final String getUseCard() {
		return useCard;
	}
	public final void setUseCard(String useCard) {
		this.useCard = useCard;
	}
}
