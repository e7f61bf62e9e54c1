/*
 * Maps one comment JSON object onto fields through RequestFormatUtil, with one key per field and
 * matching names, and exposes them through getters.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表中的一条评论
 */
public class CommentListBean extends BaseBean {
    public String commentId;
    public String commentContent;
    public String commentName;
    public String commentTime;
    public int giveThumbsUpNum;
    public boolean giveThumbsUp;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public boolean getGiveThumbsUp() {
        return giveThumbsUp;
    }

    public int getGiveThumbsUpNum() {
        return giveThumbsUpNum;
    }

    /**
     * Text fields are read as strings, the thumbs-up count as an int and the thumbs-up flag as a
     * boolean.
     */
    @Override
    public void init(JSONObject jo) throws JSONException {
        commentId = RequestFormatUtil.formatString("commentId", jo);
        commentContent = RequestFormatUtil.formatString("commentContent", jo);
        commentName = RequestFormatUtil.formatString("commentName", jo);
        commentTime = RequestFormatUtil.formatString("commentTime", jo);
        // formatInt and formatBoolean convert these two keys to a number and a flag instead of
        // text.
        giveThumbsUpNum = RequestFormatUtil.formatInt("giveThumbsUpNum", jo);
        giveThumbsUp = RequestFormatUtil.formatBoolean("giveThumbsUp", jo);
    }
}
