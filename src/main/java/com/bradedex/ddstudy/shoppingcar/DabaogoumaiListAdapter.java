/*
 * Feeds the bundle part of the cart into a list view, one row per ShoppingcarBean, without the
 * selection checkbox that normal cart rows have. getView inflates a row only when the list offers
 * no recycled view. It caches the row's child views in a DabaogoumaiViewHolder stored as the row's
 * tag, then fills the name, both prices and the cover image for the given position. The cover
 * image loads asynchronously through the process-wide ImageLoader singleton, which the constructor
 * configures with default settings.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;

/**
 * 购物车中包含点播大包的购买部分的adapter
 * 
 */
public final class DabaogoumaiListAdapter extends BaseAdapter {
	private List items;
	private static HashMap checkStates;
	private Context context;
	LayoutInflater inflater;
	/** 用于异步加载图片 */
	private ImageLoader imageLoader;
	/**
	 * The adapter reads items on every call and casts each element to ShoppingcarBean in getView,
	 * so the list must hold only that type.
	 */
	public DabaogoumaiListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		checkStates = new HashMap();
		initCheckStates();
	}
	private static void initCheckStates() {
		for (int i = 0; i < 20; i++) checkStates.put(Integer.valueOf(i), Boolean.valueOf(false));
	}
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the row id, so an id follows the slot in the list rather than a
		// particular cart item.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DabaogoumaiViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dabaogoumai_listitem, null);
			viewHolder = new DabaogoumaiViewHolder(this);
			viewHolder.bookPhoto = (ImageView) convertView
					.findViewById(R.id.dabaogoumai_listitem_bookphoto_iv);
			viewHolder.bookName = (TextView) convertView
					.findViewById(R.id.dabaogoumai_listitem_bookname_tv);
			viewHolder.originalPrice = (TextView) convertView
					.findViewById(R.id.dabaogoumai_listitem_yuanjia_tv);
			viewHolder.discountPrice = (TextView) convertView
					.findViewById(R.id.dabaogoumai_listitem_youhuijia_tv);
			viewHolder.divider = convertView
					.findViewById(R.id.dabaogoumai_listitem_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DabaogoumaiViewHolder)convertView.getTag();
		}
		viewHolder.bookName.setText(((ShoppingcarBean) items.get(position)).getName());
		viewHolder.originalPrice.setText("原价："
				+ ((ShoppingcarBean) items.get(position)).getYuanjia());
		viewHolder.discountPrice.setText("优惠价："
				+ ((ShoppingcarBean) items.get(position)).getYouhuijia());
		imageLoader.displayImage(((ShoppingcarBean)items.get(position)).getBookPhoto(),viewHolder.bookPhoto);
		// Both branches set visibility because a recycled row keeps whatever its previous item
		// left. For example, a row first used for an isSale "1" item and then reused for an isSale
		// "0" item would otherwise still show the discount price and the line.
		if (((ShoppingcarBean) items.get(position)).getIsSale().equals("1")) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.discountPrice.setVisibility(View.VISIBLE);
		} else {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.discountPrice.setVisibility(View.GONE);
		}
		return convertView;
	}
}
