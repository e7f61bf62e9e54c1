/*
 * Holds public references to a course row's two images and two text views; it has no behavior.
 */
package com.qualetix.yianpei.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 课程列表行
 */
public class CourseHolder {
    public ImageView platform_bg_img, item_course_txt_newsImage;
    public TextView item_course_txt_name, item_course_go_study_txt;
}
