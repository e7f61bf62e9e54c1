/*
 * Plain holder for one roll-call record in which every value, flags and times included, is kept as
 * a String. It has no base class and does no JSON parsing of its own, so its fields are set only
 * through the setters or by direct field access, and callers compare and format the values as
 * text.
 */
package com.qualetix.yianpei.bean;

public class SignListBean {

    /**
     "id": 点名记录编号,
     "teachingName": 课程名称,
     "signInDate":开始实际点名时间，格式yyyy-MM-dd HH:mm,
     "signInDateAll":上哪天课传yyyy-MM-dd 哪天课下班传23:59,
     "signOutDate": 结束实际点名时间，格式yyyy-MM-dd HH:mm,
     "duration": 上课时长,格式：X小时XX分钟,
     "address": 上课地址,
     "signType":0中途下课1结束上课,
     "signMidDate": 中途下课实际点名时间,
     "isMiddle": 是否有中途下班0无1有,
     "createDate": 创建时间yyyy-MM-dd（用于按日期分组）
     */

    public String id;
    public String teachingName;
    public String signInDate;
    public String signInDateAll;
    public String signOutDate;
    /**
     * duration holds already formatted text, so it can't be summed or compared as a number without
     * parsing it first.
     */
    public String duration;
    public String address;
    /**
     * signType and isMiddle are string codes, so a check reads as "1".equals(isMiddle) rather than
     * an int comparison; the reversed form, isMiddle.equals("1"), throws NullPointerException
     * while the field is unset.
     */
    public String signType;
    public String signMidDate;
    public String isMiddle;
    /**
     * createDate is a date-only string, so records of the same day share one value and can be
     * grouped by plain string equality.
     */
    public String createDate;

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getIsMiddle() {
        return isMiddle;
    }

    public String getSignInDate() {
        return signInDate;
    }

    public String getSignInDateAll() {
        return signInDateAll;
    }

    public String getSignMidDate() {
        return signMidDate;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    public String getSignType() {
        return signType;
    }

    public String getTeachingName() {
        return teachingName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMiddle(String isMiddle) {
        this.isMiddle = isMiddle;
    }

    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }

    public void setSignInDateAll(String signInDateAll) {
        this.signInDateAll = signInDateAll;
    }

    public void setSignMidDate(String signMidDate) {
        this.signMidDate = signMidDate;
    }

    public void setSignOutDate(String signOutDate) {
        this.signOutDate = signOutDate;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTeachingName(String teachingName) {
        this.teachingName = teachingName;
    }
}
