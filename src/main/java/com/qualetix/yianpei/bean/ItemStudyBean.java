/*
 * One row of the study page list; dataType decides which of title, urls or courseDetailBean the
 * row uses, and the other fields may stay null.
 */
package com.qualetix.yianpei.bean;

import java.util.List;

/**
 * 学习页列表的一行：dataType 1 轮播图(urls)，其余为标题(title)或课程(courseDetailBean)
 */
public class ItemStudyBean {
    public int dataType;
    public String title;
    /**
     * Image URLs for the carousel row; there is a getter but no setter.
     */
    public List<String> urls;
    public CourseDetailBean courseDetailBean;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUrls() {
        return urls;
    }

    public CourseDetailBean getCourseDetailBean() {
        return courseDetailBean;
    }

    public void setCourseDetailBean(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }
}
