/*
 * Holds a member profile: ids, name and contact, identity number, photos, login time, verification
 * state, sex and activity counts. init fills fourteen of the fields from a JSON object through
 * RequestFormatUtil, reading the numbers with formatInt and the rest with formatString. address,
 * password and the three ID-card photo fields are not read from JSON and carry values only when a
 * setter assigns them.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBean extends BaseBean {
    public int memberId;
    public String name;
    public String mobile;
    /**
     * areaId is held as a String while memberId is an int, so code that joins the two kinds of id
     * must convert one side.
     */
    public String areaId;
    public String category;
    public String idNumber;
    /**
     * photo and freePhoto come from separate keys, and init fills each one independently.
     */
    public String photo;
    public String freePhoto;
    public String loginTime;
    /**
     * authState is an int code read by formatInt; its values are set by the server, not by this
     * class.
     */
    public int authState;
    public String password;
    public String address;
    public String  IDcard_front_photoUrl;
    public String  IDcard_back_photoUrl;
    public String  head_IDcard_photo_base64;
    /**
     * sex is an int code here, as in the identity record, so both beans carry the same kind of
     * value.
     */
    public int sex;
    /**
     * The three counters are ints filled by formatInt. A local change, for example after adding a
     * favourite, goes through the setter, and init on the next response overwrites it.
     */
    public int favoriteNumber;
    public int lessonNumber;
    public int commentNumber;

    public String getAddress() {
        return address;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getAuthState() {
        return authState;
    }

    public String getCategory() {
        return category;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getFavoriteNumber() {
        return favoriteNumber;
    }

    public String getFreePhoto() {
        return freePhoto;
    }

    public String getHead_IDcard_photo_base64() {
        return head_IDcard_photo_base64;
    }

    public String getIDcard_back_photoUrl() {
        return IDcard_back_photoUrl;
    }

    public String getIDcard_front_photoUrl() {
        return IDcard_front_photoUrl;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getLessonNumber() {
        return lessonNumber;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Reads memberId first and sex last. Every key goes through RequestFormatUtil, so that class
     * decides what a missing key yields, and a JSONException from any call stops init with the
     * earlier fields already replaced.
     */
    @Override
    public void init(JSONObject jo) throws JSONException {
        memberId = RequestFormatUtil.formatInt("memberId",jo);
        name = RequestFormatUtil.formatString("name",jo);
        mobile = RequestFormatUtil.formatString("mobile",jo);
        areaId = RequestFormatUtil.formatString("areaId",jo);
        category = RequestFormatUtil.formatString("category",jo);
        idNumber = RequestFormatUtil.formatString("idNumber",jo);
        photo = RequestFormatUtil.formatString("photo",jo);
        freePhoto = RequestFormatUtil.formatString("freePhoto",jo);
        loginTime = RequestFormatUtil.formatString("loginTime",jo);
        authState = RequestFormatUtil.formatInt("authState",jo);
        favoriteNumber = RequestFormatUtil.formatInt("favoriteNumber",jo);
        lessonNumber = RequestFormatUtil.formatInt("lessonNumber",jo);
        commentNumber = RequestFormatUtil.formatInt("commentNumber",jo);
        sex = RequestFormatUtil.formatInt("sex",jo);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setFavoriteNumber(int favoriteNumber) {
        this.favoriteNumber = favoriteNumber;
    }

    public void setFreePhoto(String freePhoto) {
        this.freePhoto = freePhoto;
    }

    public void setHead_IDcard_photo_base64(String head_IDcard_photo_base64) {
        this.head_IDcard_photo_base64 = head_IDcard_photo_base64;
    }

    public void setIDcard_back_photoUrl(String IDcard_back_photoUrl) {
        this.IDcard_back_photoUrl = IDcard_back_photoUrl;
    }

    public void setIDcard_front_photoUrl(String IDcard_front_photoUrl) {
        this.IDcard_front_photoUrl = IDcard_front_photoUrl;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLessonNumber(int lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


}
