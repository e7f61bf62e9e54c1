/*
 * Result of a successful login, filled from the response JSON by init; LoginBiz.onLogin builds it
 * in its bean step.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录返回：用户ID、手机号、登录设备号
 */
public class LoginBean extends BaseBean {
    public String memberId;
    public String mobile;
    /**
     * Device number returned under the equipmentNo key; onLogin sends the same key with this
     * device's id.
     */
    public String equipmentNo;

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        memberId = RequestFormatUtil.formatString("memberId", jo);
        mobile = RequestFormatUtil.formatString("mobile", jo);
        equipmentNo = RequestFormatUtil.formatString("equipmentNo", jo);
    }
}
