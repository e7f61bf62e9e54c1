/*
 * Represents one node of a training-type tree, a label and an int value plus child nodes, and can
 * serve as a picker item. init reads the label and value, then hands the children array to
 * formatList with TrainTypeBean as the item type, so every child is the same type and may hold
 * children of its own.
 */
package com.qualetix.yianpei.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainTypeBean extends BaseBean implements IPickerViewData {
    public ArrayList<TrainTypeBean> childrenTrainTypeBeans;
    public String  dicLabel;
    public int dicValue;
    /**
     * Selection state for the UI; init never sets it, so a newly created node starts false.
     */
    public boolean isCheck;

    public ArrayList<TrainTypeBean> getChildrenTrainTypeBeans() {
        return childrenTrainTypeBeans;
    }

    public String getDicLabel() {
        return dicLabel;
    }

    public int getDicValue() {
        return dicValue;
    }

    /**
     * The picker shows dicLabel as the item's text.
     */
    @Override
    public String getPickerViewText() {
        return dicLabel;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        dicLabel = RequestFormatUtil.formatString("dicLabel",jo);
        dicValue = RequestFormatUtil.formatInt("dicValue",jo);
        childrenTrainTypeBeans  = (ArrayList<TrainTypeBean>) RequestFormatUtil.formatList(TrainTypeBean.class,jo.optString("children"));
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setChildrenTrainTypeBeans(ArrayList<TrainTypeBean> childrenTrainTypeBeans) {
        this.childrenTrainTypeBeans = childrenTrainTypeBeans;
    }

    public void setDicLabel(String dicLabel) {
        this.dicLabel = dicLabel;
    }

    public void setDicValue(int dicValue) {
        this.dicValue = dicValue;
    }
}
