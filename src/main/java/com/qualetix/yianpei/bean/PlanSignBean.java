/*
 * Pairs a staff id with a plan id, read either by init from a parsed JSON object or by
 * parsePlanSignBean from raw response text.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanSignBean  extends BaseBean{

    public int staffId;
    public int planId;

    public int getPlanId() {
        return planId;
    }

    public int getStaffId() {
        return staffId;
    }

    @Override
    public void init(JSONObject body) throws JSONException {
        staffId = RequestFormatUtil.formatInt("staffId",body);
        planId = RequestFormatUtil.formatInt("planId",body);
    }

    /**
     * Parses the whole response as one JSON object and passes it to init. Any JSONException from
     * parsing or init is discarded, leaving the fields unchanged or partly updated.
     */
    public void parsePlanSignBean(String response){
        try {
            JSONObject obj = new JSONObject(response);
            init(obj);
        }catch (JSONException e) {
        }
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }
}
