/*
 * Lists course entries by name, styling each row from one of two image sets chosen by the row's
 * position. The holder caches four views in the view tag, and each bind sets the name and all
 * three images, so a recycled row never keeps the other style. Count and item lookup delegate to
 * the base adapter.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnolor.baseproject.adapter.BaseMyAdapter;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.holder.CourseHolder;

import java.util.List;

public class MyCourseAdapter extends BaseMyAdapter {
    public MyCourseAdapter(Context mContext, List<CourseDetailBean> list,int layoutId) {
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
        // The cast needs each item to be a CourseDetailBean.
        CourseDetailBean bean=(CourseDetailBean) mList.get(position);
        CourseHolder holder=null;
        if(convertView==null){
            holder=new CourseHolder();
            convertView= LayoutInflater.from(mContext).inflate(mLayoutId,parent,false);
            holder.platform_bg_img=convertView.findViewById(R.id.platform_bg_img);
            holder.item_course_txt_name=convertView.findViewById(R.id.item_course_txt_name);
            holder.item_course_txt_newsImage=convertView.findViewById(R.id.item_course_txt_newsImage);
            holder.item_course_go_study_txt=convertView.findViewById(R.id.item_course_go_study_txt);
            convertView.setTag(holder);
        }else{
            holder=(CourseHolder)convertView.getTag();
        }
        // Only the name comes from the bean; everything else depends on position.
        holder.item_course_txt_name.setText(bean.getName());
        // alternate the two platform styles row by row
        if(position%2 == 0) {
            // Positions 0, 2 and 4 take the first set and 1, 3 and 5 the second; the choice
            // follows the position rather than the course, so inserting a row shifts the style of
            // every row after it.
            holder.platform_bg_img.setImageResource(R.mipmap.platform_1);
            holder.item_course_txt_newsImage.setImageResource(R.mipmap.platform_1_img);
            holder.item_course_go_study_txt.setBackgroundResource(R.mipmap.platform_1_learn);
        }else {
            holder.platform_bg_img.setImageResource(R.mipmap.platform_2);
            holder.item_course_txt_newsImage.setImageResource(R.mipmap.platform_2_img);
            holder.item_course_go_study_txt.setBackgroundResource(R.mipmap.platform_2_learn);
        }

        return convertView;
    }
}
