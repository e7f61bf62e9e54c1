/*
 * Area record with an id, name, type and parent id, built either from JSON through
 * RequestFormatUtil or from a database Cursor row. The static key strings act both as JSON keys
 * and as column names, so both sources use one set of names.
 */
package com.qualetix.yianpei.bean;

import android.database.Cursor;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域信息实体类
 */
public class AreaBean extends BaseBean {

    /**
     * These keys are public and not final, so reassigning one changes what both init and the
     * Cursor constructor read.
     */
    public static String AREA_ID_KEY = "areaId";
    public static String AREA_NAME_KEY = "areaName";
    public static String AREA_TYPE_KEY = "areaType";
    public static String PARENT_ID_KEY = "parentId";


    public int areaId;
    public String areaName;
    public int areaType;
    public int parentId;


    public AreaBean() {
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAreaType() {
        return areaType;
    }

    public int getParentId() {
        return parentId;
    }

    @Override
    public void init(JSONObject json) throws JSONException {
        areaId = RequestFormatUtil.formatInt(AREA_ID_KEY, json);
        areaName = RequestFormatUtil.formatString(AREA_NAME_KEY, json);
        parentId = RequestFormatUtil.formatInt(PARENT_ID_KEY, json);
        areaType = RequestFormatUtil.formatInt(AREA_TYPE_KEY, json);
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * The cursor must already sit on a row. Each column is read only when getColumnIndex finds it,
     * since a missing column returns -1. areaType is not read here, so it stays 0.
     */
    public AreaBean(Cursor cursor) {
        if(cursor.getColumnIndex(AREA_ID_KEY) >= 0 ){
            this.setAreaId(cursor.getInt(cursor.getColumnIndex(AREA_ID_KEY)));
        }
        if(cursor.getColumnIndex(AREA_NAME_KEY) >= 0 ){
            this.setAreaName(cursor.getString(cursor.getColumnIndex(AREA_NAME_KEY)));
        }
        if(cursor.getColumnIndex(PARENT_ID_KEY) >= 0 ){
            this.setParentId(cursor.getInt(cursor.getColumnIndex(PARENT_ID_KEY)));
        }
    }
}
