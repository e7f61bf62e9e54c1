/*
 * Holds an int id, read from JSON by the constructor or by a later init call.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainTypeChildrenBean  extends BaseBean {
    /**
     * id,命名为"id"
     */
    public int id;

    @Override
    public void init(JSONObject jo) throws JSONException {
        // A missing or null id is skipped, so id keeps its prior value, which is zero on a new
        // instance.
        if (!jo.isNull("id")){
            id = jo.getInt("id");
        }
    }

    public TrainTypeChildrenBean(JSONObject jo) throws JSONException {
        init(jo);
    }

    public TrainTypeChildrenBean() {

    }
}
