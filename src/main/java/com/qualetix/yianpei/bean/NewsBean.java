/*
 * Holds one news item read from a JSON object. init copies thirteen keys into public fields of the
 * same names. Nine of them match NewsAndVideoBean, and this class adds an area name, an image and
 * two rsvd fields in place of the counters.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public fields can be written directly as well as through the setters; nothing validates them.
 */
public class NewsBean extends BaseBean {

    public String publishBy;
    public int newsId;
    public String newsTitle;
    public String oriUrl;
    public String publishDate;
    public String oriName;
    public String oriLogo;
    public boolean stickTop;
    public String url;
    /**
     * Read as plain text like the other strings; nothing in this class gives these two fields any
     * further meaning.
     */
    public String rsvdField2;
    public String rsvdField1;
    /**
     * Filled from the fullAreaName key, the same key RealAuthBean reads.
     */
    public String fullAreaName;
    public String newsImage;

    public String getFullAreaName() {
        return fullAreaName;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getOriLogo() {
        return oriLogo;
    }

    public String getOriName() {
        return oriName;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public String getPublishBy() {
        return publishBy;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getRsvdField1() {
        return rsvdField1;
    }

    public String getRsvdField2() {
        return rsvdField2;
    }

    /**
     * Unlike NewsAndVideoBean, the boolean getter here uses a get prefix, so code written against
     * one bean's accessor name will not compile against the other.
     */
    public boolean getStickTop() {
        return stickTop;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the thirteen keys in sequence through RequestFormatUtil; a JSONException from any
     * helper stops the method with the earlier fields already overwritten.
     */
    @Override
    public void init(JSONObject body) throws JSONException {
        publishBy = RequestFormatUtil.formatString("publishBy",body);
        newsId = RequestFormatUtil.formatInt("newsId",body);
        newsTitle = RequestFormatUtil.formatString("newsTitle",body);
        oriUrl = RequestFormatUtil.formatString("oriUrl",body);
        publishDate = RequestFormatUtil.formatString("publishDate",body);
        oriName = RequestFormatUtil.formatString("oriName",body);
        oriLogo = RequestFormatUtil.formatString("oriLogo",body);
        stickTop = RequestFormatUtil.formatBoolean("stickTop",body);
        url = RequestFormatUtil.formatString("url",body);
        rsvdField2 = RequestFormatUtil.formatString("rsvdField2",body);
        rsvdField1 = RequestFormatUtil.formatString("rsvdField1",body);
        fullAreaName = RequestFormatUtil.formatString("fullAreaName",body);
        newsImage = RequestFormatUtil.formatString("newsImage",body);

    }

    public void setFullAreaName(String fullAreaName) {
        this.fullAreaName = fullAreaName;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setOriLogo(String oriLogo) {
        this.oriLogo = oriLogo;
    }

    public void setOriName(String oriName) {
        this.oriName = oriName;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public void setPublishBy(String publishBy) {
        this.publishBy = publishBy;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRsvdField1(String rsvdField1) {
        this.rsvdField1 = rsvdField1;
    }

    public void setRsvdField2(String rsvdField2) {
        this.rsvdField2 = rsvdField2;
    }

    public void setStickTop(boolean stickTop) {
        this.stickTop = stickTop;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
