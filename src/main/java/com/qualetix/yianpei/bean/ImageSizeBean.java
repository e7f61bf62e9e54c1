/*
 * Pairs a width and a height; only the public fields can change them, as no setters exist.
 */
package com.qualetix.yianpei.bean;

/**
 * 图片显示尺寸（像素）
 */
public class ImageSizeBean {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
