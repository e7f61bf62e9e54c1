package com.qualetix.yianpei.bean;

/**
 * Holder with public fields only and no parsing of its own. The caller fills in the width, height
 * and address.
 */
public class PhotoInfoBean {
    public int w; // 图片宽度
    public int h; // 图片高度
    public String url;//图片url
}
