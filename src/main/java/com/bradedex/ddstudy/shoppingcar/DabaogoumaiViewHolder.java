/*
 * Caches a bundle row's child views so DabaogoumaiListAdapter looks them up once per inflated row
 * and afterwards reads them back from the row's tag.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DabaogoumaiViewHolder {
	public ImageView bookPhoto;// 商品封面图片
	public TextView bookName;// 商品名称
	public TextView originalPrice;// 商品原价
	public TextView discountPrice;// 商品优惠价格
	public View divider;// 原价和优惠价之间的横线
	final DabaogoumaiListAdapter adapter;
	public DabaogoumaiViewHolder(DabaogoumaiListAdapter adapter) {
		this.adapter = adapter;
	}
}
