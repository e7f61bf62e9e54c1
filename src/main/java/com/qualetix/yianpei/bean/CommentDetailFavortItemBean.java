/*
 * One like record: its own id and the user who gave the like. getCurUserFavortId matches on that
 * user's id and returns this record's id.
 */
package com.qualetix.yianpei.bean;

import java.io.Serializable;

public class CommentDetailFavortItemBean implements Serializable {

    public static final long serialVersionUID = 1L;
    public String id;
    public CommentDetailUserBean user;

    public String getId() {
        return id;
    }

    public CommentDetailUserBean getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(CommentDetailUserBean user) {
        this.user = user;
    }
}
