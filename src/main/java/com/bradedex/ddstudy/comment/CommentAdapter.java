/*
 * Backs a ListView of comment rows: each row is inflated from one layout, its image and two text
 * views are cached in a CommentViewHolder stored as the row's tag, and the row is then filled from
 * the CommentItem at that position. A null picture, title or text in an item is shown as a
 * placeholder instead.
 */
package com.bradedex.ddstudy.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;

import java.util.List;

public final class CommentAdapter extends BaseAdapter {
	/**
	 * Shared with the caller, not copied; getCount and getView read it on each call, so it must be
	 * non-null and hold only CommentItem objects.
	 */
	private List items = null;

	private Context context = null;

	private LayoutInflater inflater = null;

	public CommentAdapter(final Context context, final List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {

		View v = convertView;
		CommentViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.mmscommentslv, null);
			holder = new CommentViewHolder();
			holder.pic = (ImageView) v.findViewById(R.id.mms_pic);
			holder.title = (TextView) v.findViewById(R.id.mms_title);
			holder.text = (TextView) v.findViewById(R.id.mms_text);
			v.setTag(holder);
		} else {
			holder = (CommentViewHolder) v.getTag();
		}
		CommentItem ent = (CommentItem) this.items.get(position);

		if (ent.getPic() != null) {
			holder.pic.setImageBitmap(ent.getPic());
		} else {
			// Clears any bitmap left on a recycled row before the placeholder background is set.
			holder.pic.setImageDrawable(null);
			holder.pic.setBackgroundResource(R.drawable.none);
		}
		if (ent.getTitle() != null) {
			holder.title.setText("标题：" + ent.getTitle());
		} else {
			holder.title.setText("标题：无");
		}
		if (ent.getText() != null) {
			holder.text.setText("文本：" + ent.getText());
		} else {
			holder.text.setText("文本：无");
		}
		return v;
	}
}
