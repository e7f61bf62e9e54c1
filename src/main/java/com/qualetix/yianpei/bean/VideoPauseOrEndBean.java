/*
 * Gson writes the field by name, so renaming currentTime changes the JSON key.
 */
package com.qualetix.yianpei.bean;

/**
 * 视频当前播放位置（秒），Gson转为{"currentTime":…}发给网页
 */
public class VideoPauseOrEndBean {
    public int currentTime;

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
}
