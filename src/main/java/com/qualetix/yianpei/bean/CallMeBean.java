/*
 * Holds contact details: company mail, company phone, address, service phone and a QQ account, all
 * set through setters or the public fields.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍    :关于我们
 */
public class CallMeBean extends BaseBean {

    public String comapanyMail;
    public String comapanyPhone;
    public String companyAddress;
    public String servicePhone;
    public String serviceQQ;

    public String getComapanyMail() {
        return comapanyMail;
    }

    public String getComapanyPhone() {
        return comapanyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceQQ() {
        return serviceQQ;
    }

    public void setComapanyMail(String comapanyMail) {
        this.comapanyMail = comapanyMail;
    }

    public void setComapanyPhone(String comapanyPhone) {
        this.comapanyPhone = comapanyPhone;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    /**
     * Parsing reads nothing from the JSON and leaves every field unchanged. Values therefore reach
     * this bean only through the setters or direct field access.
     */
    @Override
    public void init(JSONObject jsonObject) throws JSONException {

    }
}
