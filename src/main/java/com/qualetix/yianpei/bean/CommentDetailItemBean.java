/*
 * One comment or reply on a post, holding its id, content, author and the user being answered.
 * Because the class is Serializable, every non-transient field type, including
 * CommentDetailUserBean, must also be serializable, or Java serialization fails with
 * NotSerializableException.
 */
package com.qualetix.yianpei.bean;

import java.io.Serializable;

public class CommentDetailItemBean  implements Serializable{

    /**
     * 评论或者回复id
     */
    public String id;



    /**
     * 发评人信息
     */
    public CommentDetailUserBean user;

    /**
     * 回复人信息
     */
    public CommentDetailUserBean toReplyUser;

    /**
     * 评论或者回复内容
     */
    public String content;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public CommentDetailUserBean getToReplyUser() {
        return toReplyUser;
    }

    public CommentDetailUserBean getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToReplyUser(CommentDetailUserBean toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

    public void setUser(CommentDetailUserBean user) {
        this.user = user;
    }
}
