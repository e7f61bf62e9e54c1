/*
 * Holds one course parsed from JSON. init copies each key into the field of the same name, reading
 * lessonId and type as ints, price as a double and the rest as strings.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程（学习平台）：url为平台页面地址，type为0时是普通课程
 */
public class CourseDetailBean extends BaseBean {
    public int lessonId;
    public int type;
    /**
     * Kept as a double, so display code decides how to format it.
     */
    public double price;
    public String name;
    public String lessonName;
    public String url;
    public String desc;
    public String introduction;
    public String image;

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Every field is assigned on each call, so one instance can be re-initialized from a new
     * object.
     */
    @Override
    public void init(JSONObject jo) throws JSONException {
        lessonId = RequestFormatUtil.formatInt("lessonId", jo);
        type = RequestFormatUtil.formatInt("type", jo);
        price = RequestFormatUtil.formatDouble("price", jo);
        name = RequestFormatUtil.formatString("name", jo);
        lessonName = RequestFormatUtil.formatString("lessonName", jo);
        url = RequestFormatUtil.formatString("url", jo);
        desc = RequestFormatUtil.formatString("desc", jo);
        introduction = RequestFormatUtil.formatString("introduction", jo);
        image = RequestFormatUtil.formatString("image", jo);
    }
}
