/*
 * Binds TuiJianGouMaiBean items to checkable rows of the shoppingcar_item layout. Each row shows
 * title, original price and cover image, and for items on sale also a discount price and a
 * divider. Each row's checked state is kept by position in the static checkedMap, which the
 * constructor rebuilds with every position false. getView attaches a
 * TuiJianGouMaiCheckboxClickListener for the row's position and sets the box from the map. Because
 * the map is static, other classes reach it through getCheckedMap and setCheckedMap, and
 * constructing a new adapter replaces the map used by any earlier one.
 */
package com.bradedex.ddstudy.tuijianziyuan;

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

public final class TuiJianGouMaiAdapter extends BaseAdapter {
	private List items;
	private Context context;
	/**
	 * Maps Integer position to Boolean checked; keys exist for positions 0 to size-1 of the list
	 * as it was when the constructor ran.
	 */
	static HashMap checkedMap;
	LayoutInflater inflater;
	TuiJianGouMaiViewHolder viewHolder = null;
	private ImageLoader imageLoader;

	public TuiJianGouMaiAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		// Replacing the map here discards selections held for any previous adapter, so a newly
		// built list starts with nothing checked.
		checkedMap = new HashMap();
		initCheckedMap();
	}

	/**
	 * Returns the map of the most recently constructed adapter, or null if none has been built.
	 */
	public static HashMap getCheckedMap() {
		return checkedMap;
	}

	/**
	 * Replaces the shared map for every reader, including getView, so the replacement needs a
	 * Boolean for each position shown or the unboxing there fails.
	 */
	public static void setCheckedMap(HashMap checkedMaps) {
		checkedMap = checkedMaps;
	}

	/**
	 * Keys are autoboxed Integer positions, matching the get(position) lookups in getView and the
	 * Activity; for three items the map becomes {0=false, 1=false, 2=false}.
	 */
	private final void initCheckedMap() {
		for (int i = 0; i < items.size(); i++) {
			checkedMap.put(i, false);
		}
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
		if (convertView == null) {
			// Rows are inflated once and their six views cached in a TuiJianGouMaiViewHolder
			// stored as the tag; recycled rows reuse that holder.
			convertView = inflater.inflate(R.layout.shoppingcar_item, null);

			viewHolder = new TuiJianGouMaiViewHolder(this);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.shoppingcar_item_checkbox);
			viewHolder.coverImage = (ImageView) convertView
					.findViewById(R.id.shoppingcar_item_bookphoto_iv);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.shoppingcar_item_bookname_tv);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.shoppingcar_item_yuanjia_tv);
			viewHolder.discountText = (TextView) convertView
					.findViewById(R.id.shopping_item_youhuijia_tv);
			viewHolder.divider = convertView
					.findViewById(R.id.shoppingcar_item_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TuiJianGouMaiViewHolder) convertView.getTag();
		}

		viewHolder.checkBox.setVisibility(View.VISIBLE);
		viewHolder.nameText.setText(((TuiJianGouMaiBean) items.get(position))
				.getTitle());
		viewHolder.priceText.setText("原价："
				+ ((TuiJianGouMaiBean) items.get(position)).getOriginalPrice());
		viewHolder.discountText.setText("优惠价："
				+ ((TuiJianGouMaiBean) items.get(position)).getPrice());
		imageLoader.displayImage(
				((TuiJianGouMaiBean) items.get(position)).getPicUrl(),
				viewHolder.coverImage);
		// isSale must not be null, since equals is called on it. Only the exact string "1" shows
		// the discount text and divider; any other value, for example "0" or "", hides both with
		// GONE so they take no space.
		if (((TuiJianGouMaiBean) items.get(position)).getIsSale().equals("1")) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.discountText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.discountText.setVisibility(View.GONE);
		}
		if (((TuiJianGouMaiBean) items.get(position)).getIsSale().equals("1")) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.discountText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.discountText.setVisibility(View.GONE);
		}
		// A new listener carrying the current position is set on every bind, so a recycled
		// checkbox reports the row it now shows rather than the one it was inflated for.
		viewHolder.checkBox
				.setOnClickListener(new TuiJianGouMaiCheckboxClickListener(this,
						position));
		// setChecked does not fire the OnClickListener set above, so restoring the state here
		// never writes back to the map. The cast unboxes a Boolean, so this position must have an
		// entry in the map.
		viewHolder.checkBox.setChecked((Boolean) checkedMap.get(position));
		return convertView;
	}
}
