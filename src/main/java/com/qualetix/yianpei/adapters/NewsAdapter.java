/*
 * Lists news items with title, publisher and publish date, a pinned marker for pinned items, and a
 * thumbnail loaded only for unpinned items that carry an image name. Rows are inflated once and
 * reused through a holder kept in the view tag; count, item lookup and refresh delegate to the
 * base adapter.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.NewsBean;
import com.qualetix.yianpei.holder.NewsHolder;

import java.util.List;

public class NewsAdapter extends BaseMyAdapter {
    public NewsAdapter(Context mContext, List<NewsBean> list,int layoutId) {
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
        NewsBean bean=(NewsBean) mList.get(position);

        NewsHolder holder=null;
        if(convertView==null){
            holder=new NewsHolder();
            convertView= LayoutInflater.from(mContext).inflate(mLayoutId,parent,false);
            holder.txt_newsContent=convertView.findViewById(R.id.item_new_txt_newsContent);
            holder.img_newsImage=convertView.findViewById(R.id.item_new_img_newsImage);
            holder.txt_newsSource=convertView.findViewById(R.id.item_new_txt_newsSource);
            holder.txt_newsTime=convertView.findViewById(R.id.item_new_txt_newsTime);
            holder.txt_zhiding=convertView.findViewById(R.id.item_new_txt_zhiding);
            holder.llayout_newsImage=convertView.findViewById(R.id.item_news_llayout_newsImage);
            convertView.setTag(holder);
        }else{
            holder=(NewsHolder)convertView.getTag();
        }
        holder.txt_newsContent.setText(bean.getNewsTitle());
        holder.txt_newsSource.setText(bean.getPublishBy());
        holder.txt_newsTime.setText(bean.getPublishDate());
        // The pinned marker is shown or hidden on each bind, so a reused row reflects the current
        // item.
        if(bean.getStickTop()){
            holder.txt_zhiding.setVisibility(View.VISIBLE);
        }else{
            holder.txt_zhiding.setVisibility(View.GONE);
        }

        // Three cases: an empty or null image name hides the thumbnail block; a pinned item with
        // an image also hides it; only an unpinned item with an image shows the block and starts a
        // load.
        if(!TextUtils.isEmpty(bean.getNewsImage())){
            if(bean.getStickTop()){
                holder.llayout_newsImage.setVisibility(View.GONE);
            }else{
                holder.llayout_newsImage.setVisibility(View.VISIBLE);
                // The full URL is the server photo base followed by the stored image name.
                String imageUrl= com.zalnolor.baseproject.config.ServerConfigs.SHOW_PHOTO_URL+bean.getNewsImage();
                // A reused row hands Glide the same ImageView, so the new request takes the place
                // of any earlier load on it.
                Glide.with(mContext).load(imageUrl).into(holder.img_newsImage);
            }
        }else{
            holder.llayout_newsImage.setVisibility(View.GONE);
        }
        return convertView;
    }
    @Override
    public void refreshAdapter(List list) {
        super.refreshAdapter(list);
    }
}
