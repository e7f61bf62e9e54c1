/*
 * Binds a list of VideoBean items to list rows, reusing each inflated row through a VideoHolder
 * stored in the view's tag. getView reads the bean at the position, inflates the base adapter's
 * layout only when no recycled view is given, and caches the child views in the holder. It then
 * fills the comment, praise and watch counts and the title, and loads the image into the video
 * view with Glide. Count, item lookup and refresh all pass straight to BaseMyAdapter.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.VideoBean;
import com.qualetix.yianpei.holder.VideoHolder;

import java.util.List;

public class VideoAdapter extends BaseMyAdapter{

    public VideoAdapter(Context context, List<VideoBean> list, int layoutResId) {
        super(context, list, layoutResId);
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
        VideoHolder holder = null;
        // The element comes from the base adapter's mList, and the cast throws ClassCastException
        // if it is not a VideoBean.
        final VideoBean bean  = (VideoBean) mList.get(position);
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // once per inflated row rather than on every call.
        if (convertView == null) {
            holder = new VideoHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder.txt_commentCount = convertView.findViewById(R.id.item_video_txt_commentCount);
            holder.txt_goodCount = convertView.findViewById(R.id.item_video_txt_applaudCount);
            holder.txt_title = convertView.findViewById(R.id.item_video_txt_title);
            holder.mVideo = convertView.findViewById(R.id.item_video_mVideo);
            holder.txt_watchCount = convertView.findViewById(R.id.item_video_txt_playbackCount);
            holder.txt_total = convertView.findViewById(R.id.item_video_txt_total);
           convertView.setTag(holder);
        } else {
            holder = (VideoHolder) convertView.getTag();
        }
        // Each bound field is written on every call, because a recycled row still shows the
        // previous item's values until it is overwritten.
        holder.txt_commentCount.setText(String.valueOf(bean.getCommentNumber()));
        holder.txt_goodCount.setText(String.valueOf(bean.getPraiseNumber()));
        holder.txt_watchCount.setText(String.valueOf(bean.getWatchNumber()));
        holder.txt_title.setText(bean.getNewsTitle());
        // Glide ties the request to the target view, so loading into a recycled row replaces the
        // image request that row had before.
        Glide.with(mContext).load(bean.getNewsImage()).into(holder.mVideo);
        return convertView;
    }

    @Override
    public void refreshAdapter(List list) {
        super.refreshAdapter(list);
    }
}
