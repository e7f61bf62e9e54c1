/*
 * One video news item parsed from JSON: five text fields and three counts, each read from the key
 * with the same name and exposed through getters only.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频新闻：url为视频地址，newsImage为封面图片地址
 */
public class VideoBean extends BaseBean {
    public String newsTitle;
    public String newsImage;
    public String url;
    public String oriName;
    public String publishDate;
    /**
     * The comment, watch and praise counts are read as ints by formatInt, not as text.
     */
    public int commentNumber;
    public int watchNumber;
    public int praiseNumber;

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getOriName() {
        return oriName;
    }

    public int getPraiseNumber() {
        return praiseNumber;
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

    @Override
    public void init(JSONObject jo) throws JSONException {
        newsTitle = RequestFormatUtil.formatString("newsTitle", jo);
        newsImage = RequestFormatUtil.formatString("newsImage", jo);
        url = RequestFormatUtil.formatString("url", jo);
        oriName = RequestFormatUtil.formatString("oriName", jo);
        // publishDate stays as the server's string; no date parsing happens here.
        publishDate = RequestFormatUtil.formatString("publishDate", jo);
        commentNumber = RequestFormatUtil.formatInt("commentNumber", jo);
        watchNumber = RequestFormatUtil.formatInt("watchNumber", jo);
        praiseNumber = RequestFormatUtil.formatInt("praiseNumber", jo);
    }
}
