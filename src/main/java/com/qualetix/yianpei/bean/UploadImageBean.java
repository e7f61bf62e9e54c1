/*
 * Wraps the fileUrl string from an upload response, which init reads through RequestFormatUtil and
 * the getter and setter expose.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageBean extends BaseBean {
    public String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        fileUrl = RequestFormatUtil.formatString("fileUrl",jo);
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
