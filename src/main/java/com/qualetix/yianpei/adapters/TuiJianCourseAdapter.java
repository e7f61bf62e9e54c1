/*
 * Fills recommended-course rows from the inherited list of CourseDetailBean items, reusing each
 * row's StudyHolder through the view tag. The name and introduction go to text views, and Glide
 * loads the image.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.holder.StudyHolder;
import com.zalnolor.baseproject.adapter.BaseMyAdapter;

import java.util.List;

/**
 * 推荐课程列表：图片、课程名、简介
 */
public class TuiJianCourseAdapter extends BaseMyAdapter {

    public TuiJianCourseAdapter(Context mContext, List<CourseDetailBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseDetailBean bean = (CourseDetailBean) mList.get(position);
        StudyHolder holder;
        // The first use of a row inflates it and stores its views in a holder; later binds read
        // the holder back from the tag.
        if (convertView == null) {
            holder = new StudyHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder.txt_tuijianName = convertView.findViewById(R.id.item_tuijian_course_txt_name);
            holder.txt_tuijianDesc = convertView.findViewById(R.id.item_tuijian_course_txt_desc);
            holder.img_tuijianImage = convertView.findViewById(R.id.item_tuijian_course_txt_newsImage);
            convertView.setTag(holder);
        } else {
            holder = (StudyHolder) convertView.getTag();
        }
        holder.txt_tuijianName.setText(bean.getLessonName());
        holder.txt_tuijianDesc.setText(bean.getIntroduction());
        // TextUtils.isEmpty also covers a null image, which falls back to the placeholder. The
        // placeholder also goes through Glide, so Glide replaces any request still pending on a
        // recycled ImageView.
        if (!TextUtils.isEmpty(bean.getImage())) {
            Glide.with(mContext).load(bean.getImage()).into(holder.img_tuijianImage);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_photo).into(holder.img_tuijianImage);
        }
        return convertView;
    }
}
