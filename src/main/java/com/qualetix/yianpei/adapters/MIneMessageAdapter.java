/*
 * Shows message beans in a list using the enterprise-item row holder. Each row is inflated from
 * the inherited layout id or reused from its tag, then shows the notice content as the title and
 * the creation date as the time, with the issuer text and the blue dot view hidden. Count, item
 * lookup and refresh all delegate to the base adapter unchanged.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.MineMessageBean;
import com.qualetix.yianpei.holder.EnterpriseHolder;

import java.util.List;

public class MIneMessageAdapter extends BaseMyAdapter {

public MIneMessageAdapter(Context mContext, List<MineMessageBean> list, int layoutId) {
    super(mContext, list, layoutId);
}

@Override
public int getCount() {
    return super.getCount();
}

@Override
public Object getItem(int position) {
    return super.getItem(position);
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
    // The cast relies on the list holding only MineMessageBean items.
    MineMessageBean bean = (MineMessageBean) mList.get(position);

    EnterpriseHolder holder = null;
    if (convertView == null) {
        holder = new EnterpriseHolder();
        convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        holder.txt_title = convertView.findViewById(R.id.item_enterprise_txt_title);
        holder.txt_issuer = convertView.findViewById(R.id.item_enterprise_txt_issuer);
        holder.txt_publishTime = convertView.findViewById(R.id.item_enterprise_txt_publishTime);
        holder.blue_round_dou = convertView.findViewById(R.id.blue_round_dou);
        convertView.setTag(holder);
    } else {
        holder = (EnterpriseHolder) convertView.getTag();
    }
    // Both views are hidden on each bind, so a recycled row carries no visibility state from its
    // previous position.
    holder.blue_round_dou.setVisibility(View.GONE);
    holder.txt_issuer.setVisibility(View.GONE);
    holder.txt_title.setText(bean.getNoticeContent());
    holder.txt_publishTime.setText(bean.getCreateDate());
    return convertView;
}

@Override
public void refreshAdapter(List list) {
    super.refreshAdapter(list);
}
}
