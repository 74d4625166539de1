/*
 * Adapts a product's getDetailInfoList() to an ExpandableListView. Each entry becomes one group,
 * showing its title and an arrow that follows the expanded state, with one child holding that
 * entry's description. Every callback reads the list afresh, so the list must be non-null and stay
 * in step with the view.
 */
package com.example.wby.lixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.ProductBean;

/**
 * A product's introduction as expandable groups: each entry's title is a group, its text the one
 * child.
 */
public class DetailInfoAdapter extends BaseExpandableListAdapter {
    private ProductBean product;
    private Context context;

    public DetailInfoAdapter(ProductBean product, Context context) {
        this.product = product;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null detail list throws here, so the product must carry one; an empty list shows no
        // groups.
        return product.getDetailInfoList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, even when its description is empty.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return product.getDetailInfoList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return product.getDetailInfoList().get(groupPosition).getDes();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, this is 0 for every child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled. The title and arrow are then set on every
        // call, because a recycled view still shows another group's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_item, null);
        }
        ((TextView) convertView.findViewById(R.id.parent_title)).setText(product.getDetailInfoList().get(groupPosition).getTitle());
        ((ImageView) convertView.findViewById(R.id.parent_iv_arrows)).setBackgroundResource(isExpanded ? R.drawable.shangla_on_icon : R.drawable.xiala_under_icon);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_item, null);
        }
        ((TextView) convertView.findViewById(R.id.child_title)).setText(product.getDetailInfoList().get(groupPosition).getDes());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
