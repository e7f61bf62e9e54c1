/*
 * Holds the document url and related ids of one PDF material, all read as strings by init from
 * keys spelled the same as the fields.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfBean extends BaseBean {

    /**
     * The key uses upper-case URL; org.json keys are case-sensitive, so the JSON must use the same
     * casing.
     */
    public String documentURL;
    public String materialType;
    /**
     * The ids are stored as text even if they look numeric, unlike SelectOneDetailBean, where
     * detailRelId is an int, so comparing across the two needs a conversion.
     */
    public String performId;
    public String materialId;
    public String detailRelId;

    public String getDetailRelId() {
        return detailRelId;
    }

    public String getDocumentURL() {
        return documentURL;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getPerformId() {
        return performId;
    }

    /**
     * Each key is read on its own, so a missing key affects only its own field, as formatString
     * decides; a thrown JSONException leaves earlier fields already overwritten.
     */
    @Override
    public void init(JSONObject body) throws JSONException {
        documentURL = RequestFormatUtil.formatString("documentURL",body);
        materialType = RequestFormatUtil.formatString("materialType",body);
        performId = RequestFormatUtil.formatString("performId",body);
        materialId = RequestFormatUtil.formatString( "materialId",body);
        detailRelId = RequestFormatUtil.formatString("detailRelId",body);
    }

    public void setDetailRelId(String detailRelId) {
        this.detailRelId = detailRelId;
    }

    public void setDocumentURL(String documentURL) {
        this.documentURL = documentURL;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setPerformId(String performId) {
        this.performId = performId;
    }
}
