/*
 * Holds a user's real-name verification record: name, identity number, front and back id photos, a
 * photo, address, area, category and a numeric auth_state. All are filled by init from JSON keys
 * spelled the same as the fields.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RealAuthBean extends BaseBean {

    /**
     * Each photo field keeps whatever string the server sends; nothing here loads or checks it.
     */
    public String idPhotoFront;
    public String address;
    public String idPhotoBack;
    public String name;
    /**
     * The underscore spelling matches the literal key used in init, and the getter and setter keep
     * the same spelling.
     */
    public int auth_state;
    public String photo;
    public String category;
    /**
     * Stored as a String, so characters such as leading zeros or letters are kept exactly as sent.
     */
    public String idNumber;
    public String fullAreaName;

    public String getAddress() {
        return address;
    }

    public int getAuth_state() {
        return auth_state;
    }

    public String getCategory() {
        return category;
    }

    public String getFullAreaName() {
        return fullAreaName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdPhotoBack() {
        return idPhotoBack;
    }

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Reads nine keys, one per field, with auth_state the only int. If a helper throws, fields
     * assigned earlier keep their new values and the rest keep their old ones.
     */
    @Override
    public void init(JSONObject body) throws JSONException {
        idPhotoFront = RequestFormatUtil.formatString("idPhotoFront",body);
        address = RequestFormatUtil.formatString("address",body);
        idPhotoBack  = RequestFormatUtil.formatString("idPhotoBack",body);
        name  = RequestFormatUtil.formatString("name",body);
        auth_state = RequestFormatUtil.formatInt("auth_state",body);
        photo = RequestFormatUtil.formatString("photo",body);
        category = RequestFormatUtil.formatString("category",body);
        idNumber = RequestFormatUtil.formatString("idNumber",body);
        fullAreaName = RequestFormatUtil.formatString("fullAreaName",body);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuth_state(int auth_state) {
        this.auth_state = auth_state;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFullAreaName(String fullAreaName) {
        this.fullAreaName = fullAreaName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdPhotoBack(String idPhotoBack) {
        this.idPhotoBack = idPhotoBack;
    }

    public void setIdPhotoFront(String idPhotoFront) {
        this.idPhotoFront = idPhotoFront;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
