/*
 * Holds a version check result, an int version, a download link and an int force flag, which init
 * fills from their JSON keys through RequestFormatUtil.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类注释：验证版本更新（{
 "version": 1,
 "appUrl": "http://www.baidu.com",
 "isForce": 1
 }）
 */
public class VersionUpdateBean  extends BaseBean {
    public int version;
    public String appUrl;
    /**
     * isForce is an int code, 1 in the sample response, so checks compare it as a number rather
     * than as a boolean.
     */
    public int isForce;

    public String getAppUrl() {
        return appUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        version = RequestFormatUtil.formatInt("version",jo);
        appUrl = RequestFormatUtil.formatString("appUrl",jo);
        isForce = RequestFormatUtil.formatInt("isForce",jo);
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
