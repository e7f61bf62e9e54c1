/*
 * Carries the errorDesc text from an error JSON message.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页通知的错误信息
 */
public class ErrorMessageBean extends BaseBean {
    public String errorDesc;

    public String getErrorDesc() {
        return errorDesc;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        errorDesc = RequestFormatUtil.formatString("errorDesc", jo);
    }

    /**
     * Parses a raw string. If it is not valid JSON, the exception is swallowed and errorDesc keeps
     * its previous value, which is null on a new bean.
     */
    public void parseErrorMessage(String json) {
        try {
            init(new JSONObject(json));
        } catch (JSONException ignored) {
        }
    }
}
