/*
 * Single callback, fired when the video widget's study-now button is clicked.
 */
package com.qualetix.yianpei.interfaces;

/**
 * 视频控件上的“立即学习”按钮
 */
public interface VideoGoStudyNowInterface {
    void nowGoStudyBtnClick();
}
