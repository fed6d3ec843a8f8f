/*
 * Caches the section-name TextView of a child row so that ChapterListAdapter can reuse it without
 * another lookup.
 */
package com.bradedex.chapter;

import android.widget.TextView;

//节的视图容器
public class ChildViewHolder {
    public TextView textView; // 节的名称
    final ChapterListAdapter adapter ;
    public ChildViewHolder(ChapterListAdapter adapter ){
        this.adapter = adapter;
    }

}
