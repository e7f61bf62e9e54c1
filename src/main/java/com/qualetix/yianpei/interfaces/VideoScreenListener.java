/*
 * Callbacks for a video widget's landscape and portrait switches and for its back action.
 */
package com.qualetix.yianpei.interfaces;

/**
 * 视频控件的横竖屏切换与返回
 */
public interface VideoScreenListener {
    void screenLandScape();

    void screenPortrait();

    void Back();
}
