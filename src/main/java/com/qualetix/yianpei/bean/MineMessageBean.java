/*
 * One message parsed from JSON: the notice content and the creation date come from keys with the
 * same names.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息
 */
public class MineMessageBean extends BaseBean {
    public String noticeContent;
    public String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    /**
     * Lets code replace the content after parsing; the date has no setter.
     */
    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        noticeContent = RequestFormatUtil.formatString("noticeContent", jo);
        // The date stays as the server's text; no date parsing happens here.
        createDate = RequestFormatUtil.formatString("createDate", jo);
    }
}
