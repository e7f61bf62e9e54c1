/*
 * Holds the detail of one recommended course: lesson text and image, a numeric price and duration,
 * teacher information, the shelf date, an outline list and a promotional video link. init fills
 * every field by its JSON key through RequestFormatUtil, reading price and duration as doubles and
 * parsing the outline array into OutLineBean items. The getters and setters then pass each value
 * through unchanged.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类注释：课程id查看详情接口
 */
public class TuiJianDetailCourseBean  extends BaseBean {
    /**
     * 参考对象（ObjectLessonModel）
     * "lessonName": 课程名称,
     * "image": 三位图片类型
     * "introduction":课程简介
     * "price": 价格,
     * "duration":时长,
     * "category":所在环
     * "teacherName": 主讲老师,
     * "teacherTitle":课程职称
     * "teacherIntroduce":教官简介
     * "teacherImage":老师头像
     * "shelfDate":上架日期
     * "outline":大纲
     * "promotionalVideo":演示视频
     */
    public String lessonName;
    public String image;
    public String introduction;
    /**
     * price and duration are doubles, so an amount such as 19.9 keeps its fraction; for display,
     * String.valueOf(20.0) gives "20.0", not "20".
     */
    public double price;
    public double duration;
    public String category;
    public String teacherName;
    public String teacherTitle;
    public String teacherIntroduce;
    /**
     * teacherImage and image hold the response strings as they arrive, with no checking.
     */
    public String teacherImage;
    public String shelfDate;
    /**
     * Outline entries as beans rather than raw text; unlike the string fields, this one comes from
     * a nested array.
     */
    public ArrayList<OutLineBean> outline;
    public String promotionalVideo;
    public String getCategory() {
        return category;
    }

    public double getDuration() {
        return duration;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLessonName() {
        return lessonName;
    }

    public ArrayList<OutLineBean> getOutline() {
        return outline;
    }

    public double getPrice() {
        return price;
    }

    public String getPromotionalVideo() {
        return promotionalVideo;
    }

    public String getShelfDate() {
        return shelfDate;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    /**
     * Fields are read in declaration order; if any RequestFormatUtil call throws JSONException,
     * init stops there and the later fields keep their old values.
     */
    @Override
    public void init(JSONObject jo) throws JSONException {
        lessonName = RequestFormatUtil.formatString("lessonName",jo);
        image = RequestFormatUtil.formatString("image",jo);
        introduction = RequestFormatUtil.formatString("introduction",jo);
        price = RequestFormatUtil.formatDouble("price",jo);
        duration = RequestFormatUtil.formatDouble("duration",jo);
        category = RequestFormatUtil.formatString("category",jo);
        teacherName =  RequestFormatUtil.formatString("teacherName",jo);
        teacherTitle = RequestFormatUtil.formatString("teacherTitle",jo);
        teacherIntroduce =  RequestFormatUtil.formatString("teacherIntroduce",jo);
        teacherImage = RequestFormatUtil.formatString("teacherImage",jo);
        shelfDate = RequestFormatUtil.formatString("shelfDate",jo);
        // optString turns the outline value into JSON text, or an empty string when the key is
        // missing, and formatList builds OutLineBean items from it; the cast throws
        // ClassCastException unless formatList returns an ArrayList.
        outline  = (ArrayList<OutLineBean>) RequestFormatUtil.formatList(OutLineBean.class,jo.optString("outline"));
        promotionalVideo = RequestFormatUtil.formatString("promotionalVideo",jo);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setOutline(ArrayList<OutLineBean> outline) {
        this.outline = outline;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPromotionalVideo(String promotionalVideo) {
        this.promotionalVideo = promotionalVideo;
    }

    public void setShelfDate(String shelfDate) {
        this.shelfDate = shelfDate;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherTitle(String teacherTitle) {
        this.teacherTitle = teacherTitle;
    }
}
