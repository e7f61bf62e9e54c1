/*
 * One of the user's replies: the news title, comment text and time are read from the keys
 * commentTitle, commentContent and commentTime. The setters let code build or change an entry
 * without JSON.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的跟帖：新闻标题、评论内容、评论时间
 */
public class MyCommentBean extends BaseBean {
    public String commentTitle;
    public String commentContent;
    public String commentTime;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    /**
     * Overwrites all three fields, so any values set earlier through the setters are replaced.
     */
    @Override
    public void init(JSONObject jo) throws JSONException {
        commentTitle = RequestFormatUtil.formatString("commentTitle", jo);
        commentContent = RequestFormatUtil.formatString("commentContent", jo);
        commentTime = RequestFormatUtil.formatString("commentTime", jo);
    }
}
