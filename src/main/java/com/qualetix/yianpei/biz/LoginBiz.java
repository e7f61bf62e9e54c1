/*
 * Wraps the login-related server calls. Each public method passes a method name and key/value
 * pairs to post, which builds the parameter map, runs it through SystemBiz.getAttribute and sends
 * it. onLogin then runs the result through bean, which turns a successful JSON reply into a
 * LoginBean. bean and list share jsonError, which turns any conversion failure into the app's
 * JSON-error response.
 */
package com.qualetix.yianpei.biz;

import com.qualetix.yianpei.bean.LoginBean;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.RequestFormatUtil;
import com.zalnolor.baseproject.R;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.util.DeviceIdUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录、验证码、设备校验等接口
 */
public class LoginBiz {

    public static ResponseBean onLogin(String username, String password) {
        // Sends this device's id as equipmentNo, together with the mobile number and the password.
        return bean(post(null, "onLogin", "mobile", username, "password", password,
                "equipmentNo", DeviceIdUtil.getDeviceId(TApplication.context)), LoginBean.class);
    }

    /**
     * 校验当前设备是否仍为登录设备（手机号和设备号在请求头中）
     */
    public static ResponseBean checkEquipmentNo() {
        return post(null, "checkEquipmentNo");
    }

    public static ResponseBean sendVerCode(String mobile) {
        return post(null, "sendVerCode", "mobile", mobile);
    }

    public static ResponseBean updateTel(String memberId, String oldPassword, String mobile, String verCode) {
        return post(null, "updateTel", "memberId", memberId, "password", oldPassword, "mobile", mobile, "verCode", verCode);
    }

    public static ResponseBean loginOut(String memberId) {
        return post(null, "loginOut", "memberId", memberId);
    }

    /**
     * 以方法名和参数（键、值成对，空值不传）请求服务器，url为空时请求接口地址
     */
    static ResponseBean post(String url, String method, String... params) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(ServerConfigs.SERVER_METHOD_KEY, method);
        // Params are read in pairs, key then value, and a null value drops that key. For
        // post(null, "sendVerCode", "mobile", m), the map holds the method key with sendVerCode
        // and the key mobile with m.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                map.put(params[i], params[i + 1]);
            }
        }
        HashMap<String, String> attribute = SystemBiz.getAttribute(map, TApplication.context);
        // Every caller in this class passes null, so the sendPost overload without an explicit url
        // is used.
        if (url == null) {
            return SystemBiz.sendPost(TApplication.context, 0, attribute);
        }
        return SystemBiz.sendPost(TApplication.context, 0, attribute, url);
    }

    /**
     * 成功时把返回的json对象转成实体类
     */
    static ResponseBean bean(ResponseBean responseBean, Class<? extends BaseBean> beanClass) {
        // Non-success responses are returned untouched, keeping the server's code, message and
        // data.
        if (ServerConfigs.RESPONSE_STATUS_SUCCESS.equals(responseBean.getCode())) {
            try {
                // beanClass needs a public no-argument constructor. Any failure here, including
                // data that is not a JSON string, becomes a JSON-error response.
                BaseBean bean = beanClass.newInstance();
                bean.init(new JSONObject((String) responseBean.getData()));
                responseBean.setData(bean);
            } catch (Exception e) {
                jsonError(responseBean);
            }
        }
        return responseBean;
    }

    /**
     * 成功时把返回的json数组转成ListBean
     */
    static ResponseBean list(ResponseBean responseBean, Class<? extends BaseBean> beanClass) {
        if (ServerConfigs.RESPONSE_STATUS_SUCCESS.equals(responseBean.getCode())) {
            try {
                ListBean listBean = new ListBean();
                listBean.setModelList(RequestFormatUtil.formatList(beanClass, (String) responseBean.getData()));
                responseBean.setData(listBean);
            } catch (Exception e) {
                jsonError(responseBean);
            }
        }
        return responseBean;
    }

    static void jsonError(ResponseBean responseBean) {
        responseBean.setCode(TApplication.context.getString(R.string.exception_net_work_json_code));
        responseBean.setMessage(TApplication.context.getString(R.string.exception_net_work_json_message));
        // Data is cleared so callers never get half-converted content together with an error code.
        responseBean.setData(null);
    }
}
