/*
 * Drives a mixed study list from ItemStudyBean items, where one row layout holds four sections and
 * each item's data type picks which one is visible: banner, course title, course entry or
 * recommended course. The adapter keeps its own beans reference and reads count, items and rows
 * from it rather than from the base class list; refreshData swaps that reference and redraws. Each
 * bind hides every section, shows the chosen one, then fills only that section's views. Images
 * load through Glide, with a local placeholder when the URL is empty.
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
import com.qualetix.yianpei.bean.ItemStudyBean;
import com.qualetix.yianpei.holder.StudyHolder;

import java.util.List;

/*
*
* 学习平台
* */
public class StudyAdapter extends BaseMyAdapter{

    /**
     * Starts as the same list given to the base class; after refreshData the two can differ, and
     * only this one is used for display.
     */
    public List<ItemStudyBean> beans;


    public StudyAdapter(Context mContext, List<ItemStudyBean> list, int layoutId) {
        super(mContext, list, layoutId);
        this.beans = list;
    }

    /**
     * All four sections are hidden first so a recycled row does not keep a previous section. Then 1 shows the banner, 2 the title, 3 a
     * course and 4 a recommended course. Any other value leaves the row empty.
     */
    private void setLayout(StudyHolder holder, int dataType){
        holder.include_banner.setVisibility(View.GONE);
        holder.llayout_courseTitle.setVisibility(View.GONE);
        holder.include_courseContent.setVisibility(View.GONE);
        holder.include_tuijianContent.setVisibility(View.GONE);

        if(dataType == 1){
            holder.include_banner.setVisibility(View.VISIBLE);
        }else if(dataType == 2){
            holder.llayout_courseTitle.setVisibility(View.VISIBLE);
        }else if(dataType == 3){
            holder.include_courseContent.setVisibility(View.VISIBLE);
        }else if(dataType == 4){
            holder.include_tuijianContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        // Counts beans rather than the base list, so the rows follow refreshData.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudyHolder holder = null;
        ItemStudyBean bean = beans.get(position);
        // The views of all four sections are found once per inflated row, because the single
        // layout contains them all.
        if(convertView == null){
            holder = new StudyHolder();
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId,parent,false);

            holder.txt_courseDesc = convertView.findViewById(R.id.item_course_go_study_txt);
            holder.txt_courseName  = convertView.findViewById(R.id.item_course_txt_name);
            holder.img_courseImage = convertView.findViewById(R.id.item_course_txt_newsImage);
            holder.flayout_platform = convertView.findViewById(R.id.item_course_flayout_platform);

            holder.txt_tuijianDesc = convertView.findViewById(R.id.item_tuijian_course_txt_desc);
            holder.txt_tuijianName  = convertView.findViewById(R.id.item_tuijian_course_txt_name);
            holder.img_tuijianImage = convertView.findViewById(R.id.item_tuijian_course_txt_newsImage);

            holder.banner = convertView.findViewById(R.id.fragment_study_banner);
            holder.txt_courseTitle = convertView.findViewById(R.id.item_fragment_study_txt_courseTitle);
            holder.include_banner = convertView.findViewById(R.id.item_fragment_study_include_banner);
            holder.llayout_courseTitle = convertView.findViewById(R.id.item_fragment_study_llayout_courseTitle);
            holder.include_courseContent = convertView.findViewById(R.id.item_fragment_study_include_courseContent);
            holder.include_tuijianContent = convertView.findViewById(R.id.item_fragment_study_include_tuijianContent);

            convertView.setTag(holder);
        }else{
            holder = (StudyHolder) convertView.getTag();
        }

        // Must run before binding so that a recycled row of another type has its old section
        // hidden.
        setLayout(holder, bean.getDataType());

        if(bean.getDataType() == 1 && bean.getUrls() != null){
            int urlCount = bean.getUrls().size();
        }

        if(bean.getDataType() == 2){//课程标题
            holder.txt_courseTitle.setText(bean.getTitle());
        }

        //课程内容
        if(bean.getDataType() == 3 && bean.getCourseDetailBean() != null){
            // Course rows read desc and name from the nested detail bean, which must be non-null
            // for anything here to be filled.
            holder.txt_courseDesc.setText(bean.getCourseDetailBean().getDesc());
            holder.txt_courseName.setText(bean.getCourseDetailBean().getName());
            // Type 0 shows the platform frame; both branches set visibility so a reused row is
            // reset either way.
            if(bean.getCourseDetailBean().getType() == 0){
                holder.flayout_platform.setVisibility(View.VISIBLE);
            }else{
                holder.flayout_platform.setVisibility(View.GONE);
            }

            // An empty image URL loads the local placeholder instead, so each course row replaces
            // any image left by a recycled view.
            if(!TextUtils.isEmpty(bean.getCourseDetailBean().getImage()))
                Glide.with(mContext).load(bean.getCourseDetailBean().getImage()).into(holder.img_courseImage);
            else
                Glide.with(mContext).load(R.mipmap.icon_photo).into(holder.img_courseImage);

        }

        if(bean.getDataType() == 4 && bean.getCourseDetailBean() != null){
            // Recommended rows read introduction and lessonName rather than desc and name.
            holder.txt_tuijianDesc.setText(bean.getCourseDetailBean().getIntroduction());
            holder.txt_tuijianName.setText(bean.getCourseDetailBean().getLessonName());

            if(!TextUtils.isEmpty(bean.getCourseDetailBean().getImage()))
                Glide.with(mContext).load(bean.getCourseDetailBean().getImage()).into(holder.img_tuijianImage);
            else
                Glide.with(mContext).load(R.mipmap.icon_photo).into(holder.img_tuijianImage);
        }

        return convertView;
    }

    /**
     * Replaces the reference without copying, so later edits to the passed list show on the next
     * redraw; the base class list is not changed.
     */
    public void refreshData(List<ItemStudyBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

}
