/*
 * Lists the user's comments, each row showing a title, the comment text and its time, plus a
 * delete text view. Rows are inflated from the layout id given to the constructor and reused
 * through a holder kept in the view tag; count, item lookup and refresh delegate to the base
 * adapter.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.MyCommentBean;
import com.qualetix.yianpei.holder.MyCommentHolder;

import java.util.List;

public class MyCommentAdapter extends BaseMyAdapter {
    public MyCommentAdapter(Context mContext, List<MyCommentBean> list,int layoutId) {
        super(mContext, list,layoutId);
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
        MyCommentBean bean=(MyCommentBean)mList.get(position);

        MyCommentHolder holder=null;
        // Views are looked up once per inflated row; a recycled row gets its holder back from the
        // tag and skips findViewById.
        if(convertView==null){
            holder=new MyCommentHolder();
            convertView= LayoutInflater.from(mContext).inflate(mLayoutId,parent,false);
            holder.txt_commentTitle=convertView.findViewById(R.id.item_my_comment_txt_title);
            holder.txt_commentContent=convertView.findViewById(R.id.item_my_comment_txt_content);
            holder.txt_commentTime=convertView.findViewById(R.id.item_my_comment_txt_time);
            holder.txt_commentDelete=convertView.findViewById(R.id.item_my_comment_txt_delete);
            convertView.setTag(holder);
        }else{
            holder=(MyCommentHolder)convertView.getTag();
        }
        // All three texts are set on each bind, overwriting whatever a recycled row last
        // displayed.
        holder.txt_commentContent.setText(bean.getCommentContent());
        holder.txt_commentTime.setText(bean.getCommentTime());
        holder.txt_commentTitle.setText(bean.getCommentTitle());
        // A new listener object is attached on each bind, replacing any left on a recycled row.
        holder.txt_commentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    @Override
    public void refreshAdapter(List list) {
        super.refreshAdapter(list);
    }
}
