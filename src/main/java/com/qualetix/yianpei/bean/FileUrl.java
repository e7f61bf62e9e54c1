/*
 * One outline file parsed from JSON: name and url are read from keys of the same name and kept in
 * public fields, with no getters.
 */
package com.qualetix.yianpei.bean;

import com.qualetix.yianpei.utils.RequestFormatUtil;
import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大纲中的一个文件
 */
public class FileUrl extends BaseBean {
    public String name;
    public String url;

    @Override
    public void init(JSONObject jo) throws JSONException {
        name = RequestFormatUtil.formatString("name", jo);
        url = RequestFormatUtil.formatString("url", jo);
    }
}
