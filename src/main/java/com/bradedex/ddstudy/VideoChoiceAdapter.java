/*
 * Binds a list of XuanZheBean books to list rows, and ImageLoader fetches each row's cover
 * asynchronously. The display options, including the placeholder drawable, are built once in the
 * constructor from the page number and reused for every row.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.model.XuanZheBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One row per book of the choose/more lists: cover, title, grade and subject. Page 4 (exam
 * papers) shows the paper placeholder while a cover loads.
 */
public final class VideoChoiceAdapter extends BaseAdapter {
	/**
	 * Held by reference, so the adapter sees later changes to the caller's list once the data set
	 * is reported as changed.
	 */
	private List<XuanZheBean> items;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;

	public VideoChoiceAdapter(Context context, List<XuanZheBean> items, int page) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// One placeholder covers loading, a null or empty URL and a failed load. For example, page
		// 4 gets shijuantitlephoto and any other page gets empty_photo.
		int placeholder = page == 4 ? R.drawable.shijuantitlephoto : R.drawable.empty_photo;
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder).build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and every field is rewritten below, so a reused
		// row never keeps the previous book's text.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.videochoice_item, null);
		}
		// The info line joins nj and km with one space: "A" and "B" give "A B", and a null part
		// appears as the text "null".
		XuanZheBean book = items.get(position);
		((TextView) convertView.findViewById(R.id.videochoice_title)).setText(book.getTitle());
		((TextView) convertView.findViewById(R.id.videochoice_info)).setText(book.getNj() + " " + book.getKm());
		ImageLoader.getInstance().displayImage(book.getPicurl(),
				(ImageView) convertView.findViewById(R.id.videochoice_iv), displayOptions);
		return convertView;
	}
}
