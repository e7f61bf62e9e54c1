/*
 * Plain holder for one row of the My page, with no JSON parsing. The row fields have setters,
 * while the header fields headImg, authState, nickName and userName have only getters and are
 * assigned directly.
 */
package com.qualetix.yianpei.bean;

/**
 * “我的”页面一行：图标、文字、跳转标记（及头部行的用户信息）
 */
public class MyBean {
    public int iconImg;
    public String content;
    public int flag;
    public String headImg;
    public int authState;
    public String nickName;
    public String userName;

    public int getIconImg() {
        return iconImg;
    }

    public void setIconImg(int iconImg) {
        this.iconImg = iconImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getAuthState() {
        return authState;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }
}
