/*
 * Wraps a page of courses: init takes the JSON array text under the list key and builds
 * CourseDetailBean items from it.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的课程（学习平台）列表
 */
public class CourseBean extends BaseBean {
    public ArrayList<CourseDetailBean> courseDetailBeans;

    public ArrayList<CourseDetailBean> getCourseDetailBeans() {
        return courseDetailBeans;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        // optString yields an empty string when list is absent, and formatList then receives that
        // empty string.
        courseDetailBeans = (ArrayList<CourseDetailBean>) RequestFormatUtil.formatList(CourseDetailBean.class, jo.optString("list"));
    }
}
