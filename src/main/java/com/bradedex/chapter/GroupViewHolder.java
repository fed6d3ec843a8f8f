/*
 * Caches a chapter row's name TextView and its expand-arrow ImageView; ChapterListAdapter stores
 * it as the row's tag for reuse.
 */
package com.bradedex.chapter;

import android.widget.ImageView;
import android.widget.TextView;

// 章的视图容器
public class GroupViewHolder {
    public TextView textView; // 章的名称
    public ImageView imageView ;
    final ChapterListAdapter adapter;
    public GroupViewHolder(ChapterListAdapter adapter){
        this.adapter = adapter;
    }

}
