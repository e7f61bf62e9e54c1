/*
 * Shows enterprise notices in a ListView using item_enterprise rows. The list is held by
 * reference, so callers can change it and then notify the adapter. getView reuses recycled rows
 * through an EnterpriseHolder kept in the view tag. It fills the title, issuer and publish-time
 * text from the bean at that position.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.qualetix.yianpei.holder.EnterpriseHolder;

import java.util.ArrayList;

/**
 * 企业搜索结果：标题、发布人、发布时间
 */
public class EnterpriseSearchAdapter<T extends EnterpriseBean> extends BaseAdapter {
    public Context context;
    /**
     * Shared with the caller, not copied; getCount and getView index straight into it, so it must
     * be non-null.
     */
    public ArrayList<T> list;

    public EnterpriseSearchAdapter(Context context, ArrayList<T> list) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnterpriseHolder holder;
        // A null convertView means there is no row to recycle: inflate one, find its views once
        // and keep them in the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new EnterpriseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise, parent, false);
            holder.txt_title = convertView.findViewById(R.id.item_enterprise_txt_title);
            holder.txt_issuer = convertView.findViewById(R.id.item_enterprise_txt_issuer);
            holder.txt_publishTime = convertView.findViewById(R.id.item_enterprise_txt_publishTime);
            holder.blue_round_dou = convertView.findViewById(R.id.blue_round_dou);
            convertView.setTag(holder);
        } else {
            holder = (EnterpriseHolder) convertView.getTag();
        }
        T bean = list.get(position);
        holder.txt_title.setText(bean.getTitle());
        holder.txt_issuer.setText(bean.getIssuer());
        holder.txt_publishTime.setText(bean.getPublishTime());
        return convertView;
    }
}
