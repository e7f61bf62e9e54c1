/*
 * Parses a comment author from a JSON object; the id is read from the memberId key, not from an id
 * key.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论人：用户ID和姓名
 */
public class CommentDetailUserBean extends BaseBean {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        id = RequestFormatUtil.formatString("memberId", jo);
        name = RequestFormatUtil.formatString("name", jo);
    }
}
