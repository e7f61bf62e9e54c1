/*
 * One enterprise notice from JSON: title, issuer, publish time and url are each read from the key
 * of the same name. It is the type that bounds EnterpriseSearchAdapter's items.
 */
package com.qualetix.yianpei.bean;

import com.qualetix.yianpei.utils.RequestFormatUtil;
import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业通知：标题、发布人、发布时间、网页地址
 */
public class EnterpriseBean extends BaseBean {
    public String title;
    public String issuer;
    public String publishTime;
    /**
     * Page address kept for opening the notice; the search row does not show it.
     */
    public String url;

    public String getTitle() {
        return title;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        title = RequestFormatUtil.formatString("title", jo);
        issuer = RequestFormatUtil.formatString("issuer", jo);
        publishTime = RequestFormatUtil.formatString("publishTime", jo);
        url = RequestFormatUtil.formatString("url", jo);
    }
}
