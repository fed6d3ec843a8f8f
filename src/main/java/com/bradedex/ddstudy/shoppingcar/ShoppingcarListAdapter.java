/*
 * Feeds the normal cart items into a list view, one row per ShoppingcarBean, with a selection
 * checkbox, cover image and prices. Selection lives in the static checkStates map keyed by row
 * position. The constructor resets that map to false for every item, and
 * ShoppingcarCheckboxClickListener flips entries on each tap. getView reuses recycled rows through
 * a ShoppingcarViewHolder tag, rebinds the checkbox listener to the current position and restores
 * the checkbox from the map.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;

/**
 * 购物车列表的adatper
 * 
 */

public final class ShoppingcarListAdapter extends BaseAdapter {
	private List items;
	/**
	 * The map is static, so it is shared by every instance and by the click listener; building a
	 * new adapter replaces the selection of the previous one.
	 */
	static HashMap checkStates;

	public ShoppingcarListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		// 使用ImageLoader加载图片
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		checkStates = new HashMap();
		initCheckStates();
	}

	/**
	 * This must run after items is assigned, because it walks items; with an empty list the map
	 * stays empty.
	 */
	private void initCheckStates() {
		for (int i = 0; i < items.size(); i++) {
			checkStates.put(Integer.valueOf(i), Boolean.valueOf(false));
		}
	}

	public static void setCheckStates(HashMap checkStates) {
		ShoppingcarListAdapter.checkStates = checkStates;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShoppingcarViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shoppingcar_item, null);
			viewHolder = new ShoppingcarViewHolder(this);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.shoppingcar_item_checkbox);
			viewHolder.bookPhoto = (ImageView) convertView
					.findViewById(R.id.shoppingcar_item_bookphoto_iv);
			viewHolder.bookName = (TextView) convertView
					.findViewById(R.id.shoppingcar_item_bookname_tv);
			viewHolder.originalPrice = (TextView) convertView
					.findViewById(R.id.shoppingcar_item_yuanjia_tv);
			viewHolder.discountPrice = (TextView) convertView
					.findViewById(R.id.shopping_item_youhuijia_tv);
			viewHolder.divider = convertView
					.findViewById(R.id.shoppingcar_item_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ShoppingcarViewHolder) convertView.getTag();
		}
		// A new listener is attached on every bind because a recycled checkbox would otherwise
		// keep toggling the position it was first shown for.
		viewHolder.checkBox.setOnClickListener(new ShoppingcarCheckboxClickListener(this, position));
		viewHolder.bookName.setText(((ShoppingcarBean) items.get(position)).getName());
		viewHolder.originalPrice.setText("原价："
				+ ((ShoppingcarBean) items.get(position)).getYuanjia());
		viewHolder.discountPrice.setText("优惠价："
				+ ((ShoppingcarBean) items.get(position)).getYouhuijia());
		imageLoader.displayImage(((ShoppingcarBean) items.get(position)).getBookPhoto(),viewHolder.bookPhoto);
		// Both branches are needed because a recycled row keeps the visibility its previous item
		// left.
		if (((ShoppingcarBean) this.items.get(position)).getIsSale().equals("1")) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.discountPrice.setVisibility(View.VISIBLE);
		} else {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.discountPrice.setVisibility(View.GONE);
		}
		// This comes last and reads the map, so a recycled row shows this position's selection
		// rather than the old one's.
		viewHolder.checkBox.setChecked((Boolean) ShoppingcarListAdapter.checkStates.get(Integer.valueOf(position)));
		return convertView;
	}

	/** 上下文 */
	private Context context;

	/** 用于展示列表项的View */
	LayoutInflater inflater;
	/** 用于异步加载图片 */
	private ImageLoader imageLoader;
}
