/*
 * Supplies rows for a list-style AdapterView from a list of search beans, reusing each row view by
 * keeping a holder in its tag. refreshData swaps in a new list together with a type value and asks
 * the view to redraw.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.HomeSearchBean;
import com.qualetix.yianpei.holder.HomeSearchHolder;

import java.util.ArrayList;

public class HomeSearchAdapter extends BaseAdapter {
    public ArrayList<HomeSearchBean> data;
    public Context mContext;
    public int type = 0;

    public HomeSearchAdapter(Context mContext, ArrayList<HomeSearchBean> data) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeSearchBean bean = data.get(position);

        HomeSearchHolder holder = null;
        // A recycled row already carries its holder in the tag, so only a fresh row is inflated
        // and tagged.
        if (convertView == null) {
            holder = new HomeSearchHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_search, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (HomeSearchHolder) convertView.getTag();
        }

        return convertView;
    }

    public void refreshData(int type, ArrayList<HomeSearchBean> list) {
        this.type = type;
        // The new list replaces the field outright; notifyDataSetChanged then makes the view
        // reread getCount and getView.
        this.data = list;
        notifyDataSetChanged();
    }
}
