/*
 * Describes one outline material whose fileUrl value is read in one of two ways chosen by
 * materialFormat. Format 0 parses it into a list of FileUrl entries; any other format keeps it as
 * a single HTML url string.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OutLineBean extends BaseBean {

    public String name;
    public int materialFormat;
    public String htmlUrl;
    /**
     * Starts empty so getFileUrls returns a list even for materials that are not format 0.
     */
    public ArrayList<FileUrl> fileUrls = new ArrayList<>();

    public ArrayList<FileUrl> getFileUrls() {
        return fileUrls;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }


    public int getMaterialFormat() {
        return materialFormat;
    }

    public String getName() {
        return name;
    }

    /**
     * materialFormat must be read before fileUrl because it picks the branch. For example, 0 sends
     * the fileUrl text to formatList, while 1 stores it in htmlUrl and leaves fileUrls unchanged.
     * optString gives an empty string for a missing key.
     */
    @Override
    public void init(JSONObject body) throws JSONException {
        name = RequestFormatUtil.formatString("name",body);
        materialFormat = RequestFormatUtil.formatInt("materialFormat",body);
        if(materialFormat == 0){
            // The result is cast to ArrayList to fit the field and replaces the initial empty
            // list.
            fileUrls = (ArrayList<FileUrl>) RequestFormatUtil.formatList(FileUrl.class,body.optString("fileUrl"));
        }else{
            htmlUrl = body.optString("fileUrl");
        }
    }

    public void setFileUrls(ArrayList<FileUrl> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setMaterialFormat(int materialFormat) {
        this.materialFormat = materialFormat;
    }

    public void setName(String name) {
        this.name = name;
    }
}
