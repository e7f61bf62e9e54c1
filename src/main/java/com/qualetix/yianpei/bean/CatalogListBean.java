/*
 * One row of a course catalog, either a chapter heading or a video entry, with ids, names,
 * durations and watch progress. init fills only the video fields from JSON. Chapter fields such as
 * phaseOrder, planPhaseId, planPhaseLabel and chapterRowIndex, along with display flags such as
 * isChapter, isPlaying, isMaterial and isChapterExam, are set by callers through setters. With the
 * defaults, a new entry counts as a handout item that is not a chapter, not playing and not
 * finished.
 */
package com.qualetix.yianpei.bean;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录内容详情
 */
public class CatalogListBean extends BaseBean{
    public int type;
    public int id;
    public int detailRelId;
    public String phaseOrder;//章节序号
    public String planPhaseId;
    public String planPhaseLabel;//章节名称
    public String relatedShowName;//视频名称
    public String passState;
    public String videoDuration;
    public boolean isfinish=false;
    public boolean isPlaying=false;
    /**
     * Starts as an empty string, but init replaces it with whatever RequestFormatUtil.formatString
     * returns for the key.
     */
    public String watchDuration="";
    public boolean isWatchedButNotFinishVideo = false;//是否是看过但未看完的视频
    public boolean isChapter = false;//当前条目是否是目录

    /**
     * Defaults to true, unlike the other flags, so an entry counts as a handout catalog item
     * unless setMaterial(false) is called.
     */
    public boolean isMaterial = true;//是否是讲义目录
    public boolean isChapterExam = false;//是否为章节考试

    public String chapterRowIndex;  //目录行index
    /**
     * Starts empty, and init never sets it; only setChapterExamData fills it.
     */
    public String chapterExamData = "";//章节考试

    public String getChapterExamData() {
        return chapterExamData;
    }

    public String getChapterRowIndex() {
        return chapterRowIndex;
    }

    public int getDetailRelId() {
        return detailRelId;
    }

    public int getId() {
        return id;
    }

    public String getPassState() {
        return passState;
    }

    public String getPhaseOrder() {
        return phaseOrder;
    }

    public String getPlanPhaseId() {
        return planPhaseId;
    }

    public String getPlanPhaseLabel() {
        return planPhaseLabel;
    }

    public String getRelatedShowName() {
        return relatedShowName;
    }

    public int getType() {
        return type;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getWatchDuration() {
        return watchDuration;
    }

    @Override
    public void init(JSONObject jsonObject) throws JSONException {
        // Only eight keys are read. Chapter order, phase id and label, row index and every display
        // flag except isfinish keep the values callers gave them.
        id = RequestFormatUtil.formatInt("id", jsonObject);
        detailRelId = RequestFormatUtil.formatInt("detailRelId", jsonObject);
        type = RequestFormatUtil.formatInt("type", jsonObject);
        relatedShowName = RequestFormatUtil.formatString("relatedShowName", jsonObject);
        videoDuration = RequestFormatUtil.formatString("videoDuration", jsonObject);
        passState = RequestFormatUtil.formatString("passState", jsonObject);
        // Replaces the default false with the parsed value under the same key name.
        isfinish = RequestFormatUtil.formatBoolean("isfinish", jsonObject);
        watchDuration = RequestFormatUtil.formatString("watchDuration", jsonObject);
    }

    public boolean isChapter() {
        return isChapter;
    }

    public boolean isChapterExam() {
        return isChapterExam;
    }

    /**
     * The getter name follows the field name isfinish.
     */
    public boolean isIsfinish() {
        return isfinish;
    }

    public boolean isMaterial() {
        return isMaterial;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isWatchedButNotFinishVideo() {
        return isWatchedButNotFinishVideo;
    }

    public void setChapter(boolean chapter) {
        isChapter = chapter;
    }

    public void setChapterExam(boolean chapterExam) {
        isChapterExam = chapterExam;
    }

    public void setChapterExamData(String chapterExamData) {
        this.chapterExamData = chapterExamData;
    }

    public void setChapterRowIndex(String chapterRowIndex) {
        this.chapterRowIndex = chapterRowIndex;
    }

    public void setDetailRelId(int detailRelId) {
        this.detailRelId = detailRelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }

    public void setMaterial(boolean material) {
        isMaterial = material;
    }

    public void setPassState(String passState) {
        this.passState = passState;
    }

    public void setPhaseOrder(String phaseOrder) {
        this.phaseOrder = phaseOrder;
    }

    public void setPlanPhaseId(String planPhaseId) {
        this.planPhaseId = planPhaseId;
    }

    public void setPlanPhaseLabel(String planPhaseLabel) {
        this.planPhaseLabel = planPhaseLabel;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRelatedShowName(String relatedShowName) {
        this.relatedShowName = relatedShowName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setWatchDuration(String watchDuration) {
        this.watchDuration = watchDuration;
    }

    public void setWatchedButNotFinishVideo(boolean watchedButNotFinishVideo) {
        isWatchedButNotFinishVideo = watchedButNotFinishVideo;
    }

}
