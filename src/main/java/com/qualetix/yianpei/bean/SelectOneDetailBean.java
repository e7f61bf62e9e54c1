/*
 * Holds the state of one selected course item: its ids, type, plan membership, a pass-state code
 * and cursor positions. It is Serializable rather than a BaseBean, so it has no init. It is filled
 * through setters or direct field writes and can be passed wherever Java serialization is used.
 */
package com.qualetix.yianpei.bean;

import java.io.Serializable;

public class SelectOneDetailBean implements Serializable {
    //课程id
    public int id;
    //课程类型 0表示视频课程 1 表示pdf课程
    public int detailType;
    //关联id
    public int detailRelId;
    //是否纳入计划0表示不纳入，1 表示纳入
    public int isPlanPhase;
    //通过状态，0 表示完成， 1表示填空题，2表示点击一下，3表示选择题,4表示配对
    public String passState;
    //当前光标
    public int rowIndex;
    //章节号
    public int phaseIndex;

    public int getDetailRelId() {
        return detailRelId;
    }

    public int getDetailType() {
        return detailType;
    }

    public int getId() {
        return id;
    }

    public int getIsPlanPhase() {
        return isPlanPhase;
    }

    /**
     * passState is a String although the codes listed for it are numbers, so compare it as text,
     * for example "0" rather than 0.
     */
    public String getPassState() {
        return passState;
    }

    public int getPhaseIndex() {
        return phaseIndex;
    }

    /**
     * rowIndex and phaseIndex are plain ints with no range check, so whoever sets them must keep
     * them within the item's rows and chapters.
     */
    public int getRowIndex() {
        return rowIndex;
    }

    public void setDetailRelId(int detailRelId) {
        this.detailRelId = detailRelId;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPlanPhase(int isPlanPhase) {
        this.isPlanPhase = isPlanPhase;
    }

    public void setPassState(String passState) {
        this.passState = passState;
    }

    public void setPhaseIndex(int phaseIndex) {
        this.phaseIndex = phaseIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
}
