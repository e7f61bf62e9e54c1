/*
 * Holds one news or video list item read from a JSON object. init copies twelve keys into public
 * fields, each key spelled the same as its field, and the getters and setters then read or replace
 * those values.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public, so callers can bypass the setters; nothing here checks values or ties the
 * fields to each other.
 */
public class NewsAndVideoBean extends BaseBean {

    /**
     * Text fields go through RequestFormatUtil.formatString, so what a missing or null key yields
     * is decided by that helper, not by this class.
     */
    public String publishBy;
    public int newsId;
    public String newsTitle;
    public String oriUrl;
    public String publishDate;
    public String oriName;
    public String oriLogo;
    /**
     * Read with formatBoolean; its getter is isStickTop, following the boolean accessor style
     * rather than a get prefix.
     */
    public boolean stickTop;
    public String url;
    /**
     * The three counters change only through init or the setters; nothing here increments them, so
     * a value changed locally lasts until the next init overwrites it.
     */
    public int commentNumber;
    public int watchNumber;
    public int praiseNumber;

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getNewsId() {
        return newsId;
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

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public String getPublishBy() {
        return publishBy;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUrl() {
        return url;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    /**
     * Assigns the fields one helper call at a time in declaration order. Keys must match the field
     * names exactly, since org.json keys are case-sensitive. If a helper throws JSONException,
     * fields assigned before it keep their new values and the rest keep their old ones.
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
        commentNumber = RequestFormatUtil.formatInt("commentNumber",body);
        watchNumber = RequestFormatUtil.formatInt("watchNumber",body);
        praiseNumber = RequestFormatUtil.formatInt("praiseNumber",body);

    }

    public boolean isStickTop() {
        return stickTop;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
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

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setPublishBy(String publishBy) {
        this.publishBy = publishBy;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setStickTop(boolean stickTop) {
        this.stickTop = stickTop;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }
}
