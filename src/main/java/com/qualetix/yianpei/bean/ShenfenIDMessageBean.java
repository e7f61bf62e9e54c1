/*
 * Holds one identity record, a name, photo, sex code, ID number and address, filled from a JSON
 * object by init and read or replaced through plain getters and setters.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenfenIDMessageBean extends BaseBean {

    public String name;
    public String photo;
    public int sex;
    public String idNumber;
    public String address;

    public String getAddress() {
        return address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Each field is read by its key through RequestFormatUtil, the strings with formatString and
     * the sex code with formatInt, so sex stays an int rather than a label; the JSON keys match
     * the field names one to one.
     */
    @Override
    public void init(JSONObject jo) throws JSONException {
        idNumber =  RequestFormatUtil.formatString("idNumber",jo);
        name = RequestFormatUtil.formatString("name",jo);
        photo = RequestFormatUtil.formatString("photo",jo);
        address = RequestFormatUtil.formatString("address",jo);
        sex = RequestFormatUtil.formatInt("sex",jo);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
