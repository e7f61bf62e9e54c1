/*
 * Models a study plan detail: the plan, company and date strings, remarks, a set of string flags
 * and the plan's catalog. JSON text goes into parseStudyDetail, which builds a JSONObject and
 * hands it to init. init fills each field by key through RequestFormatUtil and reads the catalog
 * array twice, once into a list of CatalogListBean and once as raw text in chapterListData.
 * Callers then read the result through the getters.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyDetailBean extends BaseBean {



    /**
     "planName": 计划名称,
     "entName": 企业名称,
     "effectDate":生效日期,
     "expireDate": 到期日期,
     "publishDate": 发布日期,
     "remarks": 备注,
     "catalogList": 目录列表 参考(ObjectCloneCatalogModel),
     "isPlanPhase": 是否为统教课程0否1是,isFinal等于1时此字段为0
     "finalPaper":纸质终考 格式yyyy-MM-dd
     "isFinal":是否可终考0不可1可
     "isShowCatalogList":是否展示目录0否1是
     "isNetwork":是否有阶段教学网络课程0无1有
     */
    public String planName;
    public String entName;
    public String effectDate;
    public String expireDate;
    public String publishDate;
    public String remarks;
    /**
     * Parsed catalog entries, built from the same catalogList value that chapterListData keeps as
     * text, so the two describe one source.
     */
    public ArrayList<CatalogListBean> catalogListBeanBeans;
    /**
     * isPlanPhase, isFinal, isShowCatalogList and isNetwork are kept as string codes such as "0"
     * or "1", so any check on them must compare strings.
     */
    public String isPlanPhase;
    public String finalPaper;
    public String isFinal;
    public String isShowCatalogList;
    public String isNetwork;
    public String chapterListData;

    public ArrayList<CatalogListBean> getCatalogListBeanBeans() {
        return catalogListBeanBeans;
    }

    public String getChapterListData() {
        return chapterListData;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public String getEntName() {
        return entName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getFinalPaper() {
        return finalPaper;
    }

    public String getIsFinal() {
        return isFinal;
    }

    public String getIsNetwork() {
        return isNetwork;
    }

    public String getIsPlanPhase() {
        return isPlanPhase;
    }

    public String getIsShowCatalogList() {
        return isShowCatalogList;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getRemarks() {
        return remarks;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        planName =  RequestFormatUtil.formatString("planName",jo);
        entName =  RequestFormatUtil.formatString("entName",jo);
        effectDate =  RequestFormatUtil.formatString("effectDate",jo);
        expireDate =  RequestFormatUtil.formatString("expireDate",jo);
        publishDate =  RequestFormatUtil.formatString("publishDate",jo);
        remarks =  RequestFormatUtil.formatString("remarks",jo);
        // optString gives the catalogList value as JSON text, or an empty string when the key is
        // absent, and formatList turns that text into CatalogListBean items; the cast throws
        // ClassCastException unless formatList returns an ArrayList.
        catalogListBeanBeans = (ArrayList<CatalogListBean>) RequestFormatUtil.formatList(CatalogListBean.class, jo.optString("catalogList"));
        isPlanPhase =  RequestFormatUtil.formatString("isPlanPhase",jo);
        // The same key is read again and kept unparsed, so the raw catalog JSON is available
        // alongside the parsed list.
        chapterListData =  RequestFormatUtil.formatString("catalogList",jo);
        finalPaper =  RequestFormatUtil.formatString("finalPaper",jo);
        isFinal =  RequestFormatUtil.formatString("isFinal",jo);
        isShowCatalogList =  RequestFormatUtil.formatString("isShowCatalogList",jo);
        isNetwork =  RequestFormatUtil.formatString("isNetwork",jo);
    }

    /**
     * Parses json and fills this bean in place. A JSONException, whether from malformed text or
     * thrown inside init, is swallowed and the call returns quietly. Fields assigned before the
     * failure keep their new values, the rest keep what they held, and nothing signals the failure
     * to the caller.
     */
    public  void parseStudyDetail(String json) {
        {

            try {
                JSONObject jo = new JSONObject(json);
                init(jo);
            } catch (JSONException ignored) {
            }
        }
    }

    public void setCatalogListBeanBeans(ArrayList<CatalogListBean> catalogListBeanBeans) {
        this.catalogListBeanBeans = catalogListBeanBeans;
    }

    public void setChapterListData(String chapterListData) {
        this.chapterListData = chapterListData;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFinalPaper(String finalPaper) {
        this.finalPaper = finalPaper;
    }

    public void setIsFinal(String isFinal) {
        this.isFinal = isFinal;
    }

    public void setIsNetwork(String isNetwork) {
        this.isNetwork = isNetwork;
    }

    public void setIsPlanPhase(String isPlanPhase) {
        this.isPlanPhase = isPlanPhase;
    }

    public void setIsShowCatalogList(String isShowCatalogList) {
        this.isShowCatalogList = isShowCatalogList;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
