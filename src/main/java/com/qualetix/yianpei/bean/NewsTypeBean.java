/*
 * Holds one dictionary label and its numeric value, filled by init from the dicLabel and dicValue
 * keys.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsTypeBean extends BaseBean {

    public String dicLabel;
    public int dicValue;

    public String getDicLabel() {
        return dicLabel;
    }

    public int getDicValue() {
        return dicValue;
    }

    /**
     * The value goes through formatInt, so how text or missing input becomes an int is decided by
     * that helper.
     */
    @Override
    public void init(JSONObject body) throws JSONException {
        dicLabel = RequestFormatUtil.formatString("dicLabel",body);
        dicValue = RequestFormatUtil.formatInt("dicValue",body);
    }

    public void setDicLabel(String dicLabel) {
        this.dicLabel = dicLabel;
    }

    public void setDicValue(int dicValue) {
        this.dicValue = dicValue;
    }
}
