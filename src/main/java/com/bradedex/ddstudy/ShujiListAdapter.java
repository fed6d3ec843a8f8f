/*
 * Backs a list of ShujiBean items, showing each row's number and title, a cover image loaded by
 * Universal Image Loader and a price badge. getView reuses recycled rows through a ViewHolder kept
 * as the row's tag. Because rows are reused, every call resets the text, image and badge for the
 * current position. The constructor prepares the shared ImageLoader, plus display options for view
 * type 4.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.model.ShujiBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;

public final class ShujiListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Static map, replaced by a new empty map whenever an adapter is constructed.
	 */
	private static HashMap cache;
	private List items;
	private int viewType;
	LayoutInflater inflater;
	private ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	public ShujiListAdapter(Context context, List shujiList, int viewType) {
		this.context = context;
		this.items = shujiList;
		this.viewType = viewType;
		cache = new HashMap();
		this.inflater = LayoutInflater.from(context);

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();

		imageLoader = ImageLoader.getInstance();

		// ImageLoader is a process-wide singleton, and each adapter passes it a default
		// configuration.
		imageLoader.init(config);
		// Only viewType 4 gets display options: a placeholder for loading, empty URL and failure,
		// memory and disk caching, and RGB_565 bitmaps. Other types leave displayOptions null.
		if (viewType == 4) {
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.shijuanvideophoto)
					.showImageForEmptyUri(R.drawable.shijuanvideophoto)
					.showImageOnFail(R.drawable.shijuanvideophoto)
					.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).considerExifParams(true).build();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Items must be ShujiBean, or this cast throws ClassCastException.
		return ((ShujiBean) items.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its views cached in a ViewHolder tag only when there is no
		// recycled convertView.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shujilist_itme, null);
			viewHolder = new ViewHolder(this);
			// 获取控件引用
			viewHolder.coverImage = (ImageView) convertView
					.findViewById(R.id.shujilist_iv);
			viewHolder.pages = (TextView) convertView
					.findViewById(R.id.shujilist_tv_yeshu);
			viewHolder.freeBadge = (ImageView) convertView
					.findViewById(R.id.shujilist_iv_free);
			// 设置Tag
			convertView.setTag(viewHolder);
		} else {
			// 获取Tag
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Rows are numbered from 1: for example, position 0 with title "Unit" shows "1:Unit".
		viewHolder.pages.setText((position + 1) + ":"
				+ ((ShujiBean) items.get(position)).getTitle());

		imageLoader.displayImage(((ShujiBean) items.get(position)).getPicUrl(),
				viewHolder.coverImage, displayOptions);
		// getPriceFlag must not return null. "0" shows the free badge, and "1" with video type "1"
		// shows the shikan2 badge.
		if (((ShujiBean) items.get(position)).getPriceFlag().equals("0")) {
			Bitmap btp = MainActivity.loadResourceBitmap(context,
					R.drawable.grid_free);
			viewHolder.freeBadge.setImageBitmap(btp);
		} else if (((ShujiBean) items.get(position)).getPriceFlag()
				.equals("1")
				&& ((ShujiBean) items.get(position)).getVideoType()
						.equals("1")) {
			Bitmap btp = MainActivity.loadResourceBitmap(context,
					R.drawable.shikan2);
			viewHolder.freeBadge.setImageBitmap(btp);
		} else {
			// Clearing is needed because a recycled row would otherwise keep the previous item's
			// badge.
			viewHolder.freeBadge.setImageDrawable(null);
		}

		return convertView;
	}
}
