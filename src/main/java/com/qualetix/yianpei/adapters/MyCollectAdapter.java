/*
 * Lists collected news or video beans, each row showing the title and source name, plus a status
 * container shown only while the adapter is in edit mode. setEditor flips that mode and redraws
 * the rows, so toggling edit mode takes one call; isEditor reports the current mode.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.NewsAndVideoBean;
import com.qualetix.yianpei.holder.MyCollectHolder;

import java.util.List;

public class MyCollectAdapter extends BaseMyAdapter {
    /**
     * Public, so it can also be set directly, but then the rows do not change until the next
     * notify.
     */
    public boolean isEditor = false;

    public MyCollectAdapter(Context mContext, List<NewsAndVideoBean> list, int layoutId) {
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
        // Items must be NewsAndVideoBean for this cast to succeed.
        NewsAndVideoBean bean = (NewsAndVideoBean) mList.get(position);

        MyCollectHolder holder = null;
        if (convertView == null) {
            holder = new MyCollectHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder.txt_content = convertView.findViewById(R.id.item_my_collect_txt_content);
            holder.txt_source = convertView.findViewById(R.id.item_my_collect_txt_source);
            holder.image = convertView.findViewById(R.id.item_my_collect_image);
            holder.llayout_status=convertView.findViewById(R.id.item_my_collect_llayout_status);
            convertView.setTag(holder);
        } else {
            holder = (MyCollectHolder) convertView.getTag();
        }
        holder.txt_content.setText(bean.getNewsTitle());
        holder.txt_source.setText(bean.getOriName());

        // Set on each bind in both directions, so reused rows match the current mode.
        if(isEditor){
            holder.llayout_status.setVisibility(View.VISIBLE);
        }else{
            holder.llayout_status.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void refreshAdapter(List list) {
        super.refreshAdapter(list);
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor() {
        // Each call inverts the mode, so two calls return to the starting state.
        isEditor = !isEditor;
        notifyDataSetChanged();
    }
}
