/*
 * Wraps one page of messages: init passes the text under the list key to formatList, which builds
 * one MineMessageBean per element.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的消息（一页）
 */
public class MineMessageTotalBean extends BaseBean {
    public ArrayList<MineMessageBean> mineMessageBeans;

    public ArrayList<MineMessageBean> getMineMessageBeans() {
        return mineMessageBeans;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        // The cast assumes formatList returns an ArrayList.
        mineMessageBeans = (ArrayList<MineMessageBean>) RequestFormatUtil.formatList(MineMessageBean.class, jo.optString("list"));
    }
}
