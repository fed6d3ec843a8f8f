/*
 * Binds a list of DaBaoListBean items to rows of the dabao layout in a ListView, showing each
 * book's title, original price and cover image. getView inflates a row only when no recycled view
 * is passed in. It caches the row's child views in a DaBaoViewHolder stored as the view's tag, and
 * reads that holder back on reuse, so each call only rebinds text and image. The constructor
 * initialises the shared ImageLoader singleton, which getView then uses to load each cover from
 * its URL.
 */
package com.bradedex.ddstudy.tuijianziyuan;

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

import java.util.List;

public final class DaBaoAdapter extends BaseAdapter {
    /**
     * Raw list; getView casts every element to DaBaoListBean, so an element of another type fails
     * with ClassCastException when its row is drawn.
     */
    private List goodsList;
    private Context context;

    LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it refers to the holder of the row being bound only for
     * the duration of that call.
     */
    DaBaoViewHolder viewHolder = null;
    private ImageLoader imageLoader;

    public DaBaoAdapter(Context context, List goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
        // Each adapter construction builds a default configuration from the context and passes it
        // to init on the process-wide ImageLoader instance.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a different item once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in a holder set as the tag; otherwise the tag already holds that
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dabao, null);
            viewHolder = new DaBaoViewHolder(this);
            viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.dabao_bookphoto_iv);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.dabao_bookname_tv);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.dabao_yuanjia_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DaBaoViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(((DaBaoListBean) goodsList.get(position)).getTitle());
        viewHolder.priceText.setText("原价：" + ((DaBaoListBean) goodsList.get(position)).getOriginalPrice());
        imageLoader.displayImage(((DaBaoListBean) goodsList.get(position)).getPicUrl(), viewHolder.coverImage);
        return convertView;
    }
}
