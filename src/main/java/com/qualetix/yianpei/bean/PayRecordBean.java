/*
 * Carries one payment record as seven text fields: course title, total amount, method, order
 * number, time, validity period and its length. init reads nothing, so values arrive only through
 * setters or direct field writes.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field, including the amount and validity length, is a String, so any arithmetic or date
 * handling must parse the text first, and a malformed value only fails where it is parsed.
 */
public class PayRecordBean extends BaseBean {
    /**
     * 支付科目标题
     */
    public String courseTitle;
    /**
     * 支付总金额
     */
    public String money;
    /**
     * 支付方式
     */
    public String payMethod;
    /**
     * 支付单号
     */
    public String payNum;
    /**
     * 支付时间
     */
    public String payTime;
    /**
     * 支付服务有效期
     */
    public String payValueTime;
    /**
     * 支付服务有效期长
     */
    public String payValueTimeLength;

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getMoney() {
        return money;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayNum() {
        return payNum;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayValueTime() {
        return payValueTime;
    }

    public String getPayValueTimeLength() {
        return payValueTimeLength;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayValueTime(String payValueTime) {
        this.payValueTime = payValueTime;
    }

    public void setPayValueTimeLength(String payValueTimeLength) {
        this.payValueTimeLength = payValueTimeLength;
    }

    /**
     * Empty body: a bean passed through init keeps all seven fields null.
     */
    @Override
    public void init(JSONObject body) throws JSONException {

    }
}
