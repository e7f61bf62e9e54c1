/*
 * Holds an advertisement's image URL, color and link URL, filled from a JSON object through init
 * or the JSON constructor.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingBean extends BaseBean{

    public String color;
    public String imgUrl;
    public String url;
    public AdvertisingBean(){

    }
    public String getColor() {
        return color;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void init(JSONObject object) throws JSONException {
        // Each key is copied only when it is present and not JSON null, so a missing key leaves
        // its field as it was, which is null on a new bean.
        if(!object.isNull("image")){
            imgUrl = object.optString("image");
        }
        if(!object.isNull("color")){
            color = object.optString("color");
        }
        if(!object.isNull("url")){
            url = object.optString("url");
        }
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * A JSONException from init is caught and dropped here, so the bean keeps whatever fields were
     * set before it occurred.
     */
    public AdvertisingBean(JSONObject object){
        try {
            init(object);
        } catch (JSONException e) {
        }
    }
}
