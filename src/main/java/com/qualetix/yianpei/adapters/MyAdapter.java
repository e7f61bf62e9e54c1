/*
 * Drives a settings-style list of MyBean rows, each with an icon and a label; the row labelled as
 * real-name verification also shows a status text and color chosen from the bean's auth state.
 * getView inflates or reuses a row, forces the verification container visible and the header
 * container hidden, fills the content through setContentInfo, and rounds the top of the first row
 * only. Subclasses supply changeIcon, which the header container's click listener calls.
 * setHeadInfo fills the header avatar, nickname and user name from a bean.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.MyBean;
import com.qualetix.yianpei.holder.MyHolder;

import java.util.List;

public abstract class MyAdapter extends BaseMyAdapter {
    public MyAdapter(Context mContext, List<MyBean> list, int layoutId) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyBean bean = (MyBean) mList.get(position);

        MyHolder holder = null;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder.headImg = convertView.findViewById(R.id.item_my_img_head);
            holder.iconImg = convertView.findViewById(R.id.item_my_img_icon);
            holder.txt_nickName = convertView.findViewById(R.id.item_my_txt_nickName);
            holder.txt_userName = convertView.findViewById(R.id.item_my_txt_name);
            holder.txt_content = convertView.findViewById(R.id.item_my_txt_name_def);
            holder.txt_state = convertView.findViewById(R.id.item_my_txt_verify);
            holder.llayout_realAuth = convertView.findViewById(R.id.item_my_llayout_realAuth);
            holder.llayout_head = convertView.findViewById(R.id.item_my_llayout_head);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        holder.llayout_realAuth.setVisibility(View.VISIBLE);
        holder.llayout_head.setVisibility(View.GONE);

        setContentInfo(bean,holder);

        // Only row 0 gets the top-rounded background; other rows keep the layout's none.
        if (position == 0) {
            holder.llayout_realAuth.setBackgroundResource(R.drawable.white_round_corner_top_big);
        } else {
            holder.llayout_realAuth.setBackgroundResource(0);
        }

        // A new listener is attached on each bind, replacing any left on a recycled row, and it
        // forwards the click to the subclass's changeIcon.
        holder.llayout_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIcon();
            }
        });
        return convertView;
    }

    @Override
    public void refreshAdapter(List list) {
        super.refreshAdapter(list);
    }

    /**
     * 设置标头内容
     */
    public void setHeadInfo(MyBean bean, MyHolder holder) {
        String headImg = bean.getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            // The avatar URL is the server photo base prefixed to the stored file name, loaded
            // through Glide with a circular crop; an empty or null name leaves the image view as
            // it was.
            String headUrl = com.zalnolor.baseproject.config.ServerConfigs.SHOW_PHOTO_URL + headImg;
            Glide.with(mContext).load(headUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.headImg);
        }
        // Only auth state 2 shows the bean's nickname, with an empty nickname swapped for a
        // placeholder; any other state shows the placeholder.
        if (bean.getAuthState() == 2) {
            holder.txt_nickName.setText(bean.getNickName().equals("") ? "暂无昵称" : bean.getNickName());
        } else {
            holder.txt_nickName.setText("暂无昵称");
        }
        holder.txt_userName.setText(bean.getUserName());
    }

    /**
     * 设置选项
     */
    public void setContentInfo(MyBean bean, MyHolder holder) {
        // getIconImg is used as a drawable resource id.
        holder.iconImg.setImageResource(bean.getIconImg());
        holder.txt_content.setText(bean.getContent());

        // The verification row is recognised by its label text, so the status appears only when
        // the content equals that exact string.
        if (bean.getContent().equals("实名认证")) {
            holder.txt_state.setVisibility(View.VISIBLE);
            setVerifyState(bean.getAuthState(), holder.txt_state);
        } else {
            holder.txt_state.setVisibility(View.GONE);
        }
    }

    /**
     * 设置实名认证状态
     */
    private void setVerifyState(int authState, TextView txt_state) {
        // States 0, 1, 2 and 5 each set their own text and color; any other value leaves the text
        // and color as they were.
        switch (authState) {
            case 0:
                txt_state.setText("未认证");
                txt_state.setTextColor(Color.parseColor("#FFC3C3C3"));
                break;
            case 1:
                txt_state.setText("审核中...");
                txt_state.setTextColor(Color.parseColor("#FFA4AAB8"));
                break;
            case 2:
                txt_state.setText("已认证");
                txt_state.setTextColor(Color.parseColor("#FF4da7ff"));
                break;
            case 5:
                txt_state.setText("未通过");
                txt_state.setTextColor(Color.parseColor("#FFE22222"));
                break;
        }
    }

    /**
     * Called when the header container is clicked; the subclass decides what that does.
     */
    public abstract void changeIcon();
}
