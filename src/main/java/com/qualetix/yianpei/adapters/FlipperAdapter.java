/*
 * Binds a list of message beans to a RecyclerView, one row per bean, each row inflated from a
 * single item layout. The RecyclerView creates holders through onCreateViewHolder, then
 * onBindViewHolder passes the bean at that position to the holder's bind method, which fills the
 * message and date text.
 */
package com.qualetix.yianpei.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.MineMessageBean;

import java.util.List;

public class FlipperAdapter extends RecyclerView.Adapter<FlipperAdapter.MessageViewHolder> {
    /**
     * Public and read directly by getItemCount and onBindViewHolder, so a caller that replaces or
     * edits it must notify the adapter before the rows update.
     */
    public List<MineMessageBean> list;

    public FlipperAdapter(List<MineMessageBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.views_fillper_item, parent, false));
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView msg1,time_txt;

        public MessageViewHolder(@NonNull View view) {
            super(view);
            msg1 = view.findViewById(R.id.msg1);
            time_txt=view.findViewById(R.id.time_txt);
        }

        public void bind(MineMessageBean bean) {
            msg1.setText(bean.getNoticeContent());
            // A null date shows as an empty string; otherwise only the first ten characters of the
            // date string are displayed.
            time_txt.setText(bean.getCreateDate()==null?"":bean.getCreateDate().substring(0,10));
        }
    }
}
