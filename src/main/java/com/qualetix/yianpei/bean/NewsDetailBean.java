/*
 * Carries a news item's content and image; init reads nothing, so values arrive only through
 * setters or direct field writes.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailBean extends BaseBean {

    public String newsContent;
    public String newsImage;

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    /**
     * Empty body: after init, newsContent and newsImage stay null unless set elsewhere.
     */
    @Override
    public void init(JSONObject body) throws JSONException {

    }
}
