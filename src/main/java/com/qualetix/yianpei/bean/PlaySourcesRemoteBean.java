/*
 * Holds playback state for one course item: watch progress, file url, ids, study-authorization
 * values and an int array. parsePlaySourcesRemote turns raw response text into a JSON object and
 * hands it to init. init fills the scalar fields through RequestFormatUtil and builds the int
 * array itself.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaySourcesRemoteBean extends BaseBean {

    public int completeState;//0: 未开始观看 1: 正在观看 2: 完成观看
    public String fileUrl;//课程链接
    public int watchDuration;//学习时长
    public String detailId;//课程id
    public String detailRelId;//课程相关id
    /**
     * After a successful init this is never null, though it may have length zero; each init
     * replaces it with a new array.
     */
    public int[] randomList;//随机列表
    public int isStudyAuth;//是否授权
    public int studyAuthMode;//授权方式

    public int getCompleteState() {
        return completeState;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getDetailRelId() {
        return detailRelId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getIsStudyAuth() {
        return isStudyAuth;
    }

    public int[] getRandomList() {
        return randomList;
    }

    public int getStudyAuthMode() {
        return studyAuthMode;
    }

    public int getWatchDuration() {
        return watchDuration;
    }


    /**
     * The seven scalar fields are assigned first, so if the randomList step throws they keep their
     * new values while randomList keeps its old one.
     */
    @Override
    public void init(JSONObject body) throws JSONException {
        isStudyAuth = RequestFormatUtil.formatInt("isStudyAuth",body);
        studyAuthMode = RequestFormatUtil.formatInt("studyAuthMode",body);
        completeState = RequestFormatUtil.formatInt("completeState",body);
        fileUrl = RequestFormatUtil.formatString("fileUrl",body);
        watchDuration = RequestFormatUtil.formatInt("watchDuration",body);
        detailId = RequestFormatUtil.formatString("detailId",body);
        detailRelId = RequestFormatUtil.formatString("detailRelId",body);
        // A missing or null randomList gives an empty list. The key's value may be an array or
        // text holding an array.
        JSONArray array = body.isNull("randomList") ? new JSONArray() : new JSONArray(body.optString("randomList"));
        // The array is sized from the JSON length before filling. optInt turns a non-numeric entry
        // into 0, so ["3", "x", 5] becomes {3, 0, 5}. A value that is text but not array syntax
        // makes the JSONArray constructor throw before this line.
        randomList = new int[array.length()];
        for (int i = 0;i<array.length();i++) {
            randomList[i] = array.optInt(i);
        }
    }
    /**
     * Any JSONException is discarded. Fields set before the failure keep their new values.
     */
    public void parsePlaySourcesRemote(String response){
        // The response must be a JSON object at its top level; an array or plain text throws here,
        // before any field changes.
        try {
            JSONObject obj = new JSONObject(response);
                init(obj);
        }catch (JSONException e) {
        }
    }

    public void setCompleteState(int completeState) {
        this.completeState = completeState;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDetailRelId(String detailRelId) {
        this.detailRelId = detailRelId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIsStudyAuth(int isStudyAuth) {
        this.isStudyAuth = isStudyAuth;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through getRandomList.
     */
    public void setRandomList(int[] randomList) {
        this.randomList = randomList;
    }

    public void setStudyAuthMode(int studyAuthMode) {
        this.studyAuthMode = studyAuthMode;
    }

    public void setWatchDuration(int watchDuration) {
        this.watchDuration = watchDuration;
    }
}
