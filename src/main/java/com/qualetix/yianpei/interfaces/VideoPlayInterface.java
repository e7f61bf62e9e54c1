/*
 * Receives a video widget's playback events; playing reports the current position as an int.
 */
package com.qualetix.yianpei.interfaces;

/**
 * 视频控件的播放状态：开始、暂停、每秒进度、停止，播放结束时清除播放中的状态
 */
public interface VideoPlayInterface {
    void playVideo();

    void pauseVideo();

    void playing(int currentPos);

    void stopVideo();

    void cleanPlayingUIState();
}
