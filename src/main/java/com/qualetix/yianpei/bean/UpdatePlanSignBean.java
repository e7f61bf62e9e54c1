/*
 * Holds a plan signature string plus staff and plan ids. The bean is filled from a JSON string by
 * parseUpdatePlanSignBean, which builds a JSONObject and passes it to init.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePlanSignBean extends BaseBean {
    public String planSign;
    public int staffId;
    public int planId;

    public int getPlanId() {
        return planId;
    }

    public String getPlanSign() {
        return planSign;
    }

    public int getStaffId() {
        return staffId;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        planSign = RequestFormatUtil.formatString("planSign",jo);
        staffId = RequestFormatUtil.formatInt("staffId",jo);
        planId = RequestFormatUtil.formatInt("planId",jo);
    }

    /**
     * A JSONException from bad text or from init is caught and dropped, so the call returns
     * normally; fields already assigned stay set and the rest keep their previous values.
     */
    public void parseUpdatePlanSignBean(String json) {
        {

            try {
                JSONObject jo = new JSONObject(json);
                init(jo);
            } catch (JSONException ignored) {
            }

        }
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanSign(String planSign) {
        this.planSign = planSign;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }
}
