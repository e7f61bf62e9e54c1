/*
 * Carries one image as a string in a public field, filled through setPhoto.
 */
package com.qualetix.yianpei.bean;

/**
 * 平台所需图片（base64），Gson转为{"photo":…}发给网页
 */
public class ImagePlatformBean {
    public String photo;

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
