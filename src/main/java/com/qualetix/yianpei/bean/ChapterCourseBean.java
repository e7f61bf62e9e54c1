/*
 * A chapter of a course plan, with its order, phase id and label and a list of Childs entries for
 * the items under it. Unlike CatalogListBean it has no JSON init, so values arrive only through
 * setters or the public fields. Every child field, including ids, type and durations, is a String,
 * and only isfinish is a boolean.
 */
package com.qualetix.yianpei.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录列表实体
 */
public class ChapterCourseBean {
    /**
     * Starts as an empty list, so getChilds returns null only after setChilds has been given null.
     */
    public List<Childs> childs = new ArrayList<>();
    public String phaseOrder;
    public String planPhaseId;
    public String planPhaseLabel;

    public List<Childs> getChilds() {
        return childs;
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

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setChilds(List<Childs> childs) {
        this.childs = childs;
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

    /**
     * A non-static inner class, so each Childs holds a reference to its enclosing chapter and is
     * created with the form chapter.new Childs().
     */
    public class Childs {
        /**
         * type, id and detailRelId are Strings here, while CatalogListBean holds them as ints, so
         * moving data between the two needs conversion.
         */
        public String type;
        public String id;
        public String detailRelId;
        public String phaseOrder;//章节序号
        public String planPhaseId;
        public String planPhaseLabel;//章节名称
        public String relatedShowName;//视频名称
        public String passState;
        public String videoDuration;
        public boolean isfinish;
        /**
         * Starts null here, while the matching CatalogListBean field starts as an empty string.
         */
        public String watchDuration;

        public String getDetailRelId() {
            return detailRelId;
        }

        public String getId() {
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

        public String getType() {
            return type;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getWatchDuration() {
            return watchDuration;
        }

        public boolean isIsfinish() {
            return isfinish;
        }

        public void setDetailRelId(String detailRelId) {
            this.detailRelId = detailRelId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsfinish(boolean isfinish) {
            this.isfinish = isfinish;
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

        public void setRelatedShowName(String relatedShowName) {
            this.relatedShowName = relatedShowName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }
        public void setWatchDuration(String watchDuration) {
            this.watchDuration = watchDuration;
        }
    }
}
