/*
 * Feeds a list of navigation menu items to a list view, inflating one drawer row per position with
 * the item's title text and icon resource. BaseActivity builds two of these, one for the detail
 * entries and one for the options.
 */
package com.norsadex.mobile.nairasearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.model.NavigationMenuItem;

import java.util.List;

public class DrawerListAdapter extends BaseAdapter {
    private Context mContext;
    private List<NavigationMenuItem> list;

    public DrawerListAdapter(Context mContext, List<NavigationMenuItem> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; callers that need the item's own id read it from
        // getItem instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused; passing parent with
        // attach false gives the row the parent's layout params while the list does the adding.
        View v = LayoutInflater.from(mContext).inflate(R.layout.drawer_list, parent, false);
        ImageView imgIcon = v.findViewById(R.id.imgIcon);
        TextView txtTitle = v.findViewById(R.id.txtTitle);

        txtTitle.setText(list.get(position).title);
        imgIcon.setImageResource(list.get(position).icon);
        return v;
    }
}
