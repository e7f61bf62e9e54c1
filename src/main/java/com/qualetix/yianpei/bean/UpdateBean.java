/*
 * Carries an app upgrade record. init reads nine values with the strict JSONObject getters under
 * the KEY constants, so every key must be present and of a convertible type. The first key that
 * fails throws JSONException and leaves the fields read before it already set. The int constants
 * name three upgrade states: no newer version, optional upgrade and forced upgrade.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类注释：升级信息
 */
public class UpdateBean extends BaseBean {

    /**
     * The three upgrade states are plain ints, which the int ResultCode field can be compared
     * against directly.
     */
    public static final int NO_UPDATE          = -1;                 // 没有最新版本
    public static final int UNNECESSARY_UPDATE = 0;                  // 不用强制升级
    public static final int NECESSARY_UPDATE   = 1;                  // 必须强制升级

    /**
     * Each KEY constant is the exact, case-sensitive JSON key that init reads, so a response key
     * of "resultCode" in lower case would not match.
     */
    public static final String RESULT_CODE_KEY = "ResultCode";       // 升级状态
    public static final String ID_KEY = "ID";                        // 版本ID
    public static final String VERSION_CODE_KEY = "VersionCode";     // 版本号
    public static final String VERSION_NAME_KEY = "VersionName";     // 版本名
    public static final String DETAIL_KEY = "Detail";                // 版本信息
    public static final String MUST_UPDATE_KEY = "MustUpdate";       // 是否需要强制更新
    public static final String LENGTH_KEY = "Length";                // 版本大小
    public static final String URL_KEY = "Url";                      // 下载地址
    public static final String CREATE_TIME_KEY = "CreateTime";       // 创建时间

    public int ResultCode;
    public int ID;
    public int VersionCode;   // 版本号
    public String VersionName;// 版本名
    public String Detail;     // 详情
    public boolean MustUpdate;// 是否强制升级
    public long Length;       // 大小
    public String Url;        // 下载链接
    public String CreateTime; // 时间

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDetail() {
        return Detail;
    }

    public int getID() {
        return ID;
    }

    public long getLength() {
        return Length;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public String getUrl() {
        return Url;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public boolean isMustUpdate() {
        return MustUpdate;
    }

    @Override
    public void init(JSONObject jo) throws JSONException {
        // ResultCode is read after the download fields, so a response missing only ResultCode
        // still throws, but only after ID through Url have been set.
        ID = jo.getInt(ID_KEY);
        VersionCode = jo.getInt(VERSION_CODE_KEY);
        VersionName = jo.getString(VERSION_NAME_KEY);
        Detail = jo.getString(DETAIL_KEY);
        // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case; a
        // number such as 1 throws JSONException.
        MustUpdate = jo.getBoolean(MUST_UPDATE_KEY);
        Length = jo.getInt(LENGTH_KEY);
        Url = jo.getString(URL_KEY);
        ResultCode = jo.getInt(RESULT_CODE_KEY);
        CreateTime = jo.getString(CREATE_TIME_KEY);
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLength(long length) {
        Length = length;
    }

    public void setMustUpdate(boolean mustUpdate) {
        MustUpdate = mustUpdate;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }
}
