/*
 * One certificate photo slot; imageUrl starts as an empty string rather than null, and the
 * adapter's isEmpty check depends on that.
 */
package com.qualetix.yianpei.bean;

/**
 * 待上传的证件（一行一张图片）
 */
public class UploadCertificateBean {
    public String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
