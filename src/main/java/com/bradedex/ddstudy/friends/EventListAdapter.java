/*
 * Adapts a list of KeyValueBean entries to list rows. Each row shows an image loaded
 * asynchronously from the entry's key, with the entry's value as text. A row is inflated from
 * list_event only when the ListView has none to recycle. The adapter stores an EventViewHolder in
 * that row's tag and reads it back whenever the row is reused.
 */
package com.bradedex.ddstudy.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.KeyValueBean;

import java.util.List;

/**
 * 广告活动的广告适配器
 */
public final class EventListAdapter extends BaseAdapter {

	/**
	 * LayoutInflater用于加载模板界面
	 */
	private LayoutInflater inflater;

	/**
	 * 异步图片加载器
	 */
	private ImageLoader imageLoader;

	/**
	 * 适配器作用的数据列表
	 */
	private List events;

	public EventListAdapter(Context context, List events) {
		inflater = LayoutInflater.from(context);
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		// 配置ImageLoader
		ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		// Configures the shared ImageLoader singleton with default settings built from the context
		// before any row asks it to display an image.
		imageLoader.init(config);
		this.events = events;
	}

	@Override
	public final int getCount() {
		// The row count is the list's size, so a missing "eventinfo" extra (a null list) throws
		// here.
		return events.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder = null;
		// 添加使用ViewHolder优化
		if (convertView == null) {
			holder = new EventViewHolder();
			convertView = inflater.inflate(R.layout.list_event, null);
			holder.image = (ImageView) convertView.findViewById(R.id.ad_img);
			holder.info = (TextView) convertView.findViewById(R.id.ad_info);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}
		// 依次配置每一行的信息
		imageLoader.displayImage(((KeyValueBean)events.get(position)).getKey(),
				holder.image);
		holder.info.setText(((KeyValueBean)events.get(position)).getValue());
		return convertView;
	}

}
