/*
 * Binds comment-detail replies into RecyclerView rows, one item_comment_detail layout per reply.
 * setDatas swaps the backing list and getItemCount sizes the list from it. onBindViewHolder copies
 * one bean's fields into the views that ReplyHolder looks up once, when the row is created.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.CommentDetailCircleItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情的回复列表：回复人、内容、时间、点赞数
 */
public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ReplyHolder> {
    public Context context;
    public List<CommentDetailCircleItemBean> datas = new ArrayList<>();

    public CommentDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards; passing null makes getItemCount throw.
     */
    public void setDatas(List<CommentDetailCircleItemBean> datas) {
        this.datas = datas;
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        CommentDetailCircleItemBean bean = datas.get(position);
        // A reply with no user object shows an empty name instead of throwing.
        holder.txt_name.setText(bean.getUser() == null ? "" : bean.getUser().getName());
        holder.txt_content.setText(bean.getContent());
        holder.txt_time.setText(bean.getCreateTime());
        // Converted to text because setText(int) would treat the count as a string resource id.
        holder.txt_upCount.setText(String.valueOf(bean.getGiveThumbsUpNum()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ReplyHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_content, txt_time, txt_upCount;

        public ReplyHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.item_comment_detail_txt_name);
            txt_content = view.findViewById(R.id.item_comment_detail_txt_content);
            txt_time = view.findViewById(R.id.item_comment_detail_txt_time);
            txt_upCount = view.findViewById(R.id.item_comment_detail_txt_upCount);
        }
    }
}
