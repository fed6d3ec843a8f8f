/*
 * Feeds an ExpandableListView with chapters as groups and their sections as children, and reuses
 * row views through holder objects stored in each view's tag. groups must hold ChapterBean items,
 * and children must hold, at the same index, a List of SectionBean items for that chapter, so the
 * two separately supplied lists have to stay aligned.
 */
package com.bradedex.chapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;

import java.util.List;

public class ChapterListAdapter extends BaseExpandableListAdapter {
    private List groups;
    /**
     * Holds one inner List per group, indexed by group position, and each child lookup goes
     * through it.
     */
    private List children;
    private Context context;
    private LayoutInflater inflater;
    public ChapterListAdapter(List groups, List children, Context context) {
        this.groups=groups;
        this.children = children;
        this.context = context;
        this.inflater =LayoutInflater.from(context);
        // groups must be non-null here, because toString() is called on it before any view is
        // built.
        Log.e("++++++++++++++++++++",groups.toString());
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) this.children.get(groupPosition)).get(childPosition);
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves, so the third child of any group gets id 2.
        return childPosition;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A recycled row already carries its ChildViewHolder as its tag, so findViewById runs only
        // when a new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zhangjiechild, null);// 获得视图
            holder = new ChildViewHolder(this); // 当前对象
            holder.textView=(TextView)convertView.findViewById(R.id.zhangjiechild_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The text is set on every call, for new and recycled rows alike, so a reused row does not
        // keep the previous section's name.
        SectionBean bean = (SectionBean) ((List) this.children.get(groupPosition))
                .get(childPosition);
        holder.textView.setText(bean.childName);
        return convertView;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) this.children.get(groupPosition)).size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder holder=null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zhangjiegroup, null);
            holder = new GroupViewHolder(this);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.zhangjiegroup_tv);
            holder.imageView=(ImageView)convertView.findViewById(R.id.zhangjie_tubiao);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.textView.setText(((ChapterBean)groups.get(groupPosition)).getName());
        // The arrow icon follows the expanded state: down when the group is open, right when it is
        // collapsed.
        if(isExpanded){
            holder.imageView.setBackgroundResource(R.drawable.down);
        }else{
            holder.imageView.setBackgroundResource(R.drawable.right);          
        }
        return convertView;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}
