/*
 * One post in a comment circle, holding its text, time, type, link or video data, like state and
 * count, author, and lists of comments, likers and photos. init fills only the id, content, time,
 * like fields and user from JSON, and callers set the link, video, list and expand fields.
 * getCurUserFavortId searches the likers for a given user id. hasComment and hasFavort treat a
 * null list and an empty list the same way.
 */
package com.qualetix.yianpei.bean;

import android.text.TextUtils;

import com.zalnolor.baseproject.bean.BaseBean;
import com.qualetix.yianpei.utils.RequestFormatUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观点bean
 */

public class CommentDetailCircleItemBean extends BaseBean {

    public static final long serialVersionUID = 1L;
    /**
     * String values for type, named for link and image posts.
     */
    public static final String TYPE_URL = "1";
    public static final String TYPE_IMG = "2";
    public String id;
    public String content;
    public String createTime;
    public String type;
    public String linkTitle;//链接标题
    public String linkImg;//链接图片地址
    public String videoUrl;//视频地址
    public String videoImgUrl;//视频缩略图地址
    public int giveThumbsUp;//是否已点赞
    public int giveThumbsUpNum;//点赞数
    public CommentDetailUserBean user;//用户信息
    public List<CommentDetailItemBean> comments;//评论列表
    public List<CommentDetailFavortItemBean> favorters;//点赞列表
    public List<PhotoInfoBean> photos;//图片
    /**
     * Not filled by init, so it starts false and changes only through setExpand or the public
     * field.
     */
    public boolean isExpand;

    public List<CommentDetailItemBean> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the like-record id of the first liker whose user id equals creatorId. It returns an
     * empty string when creatorId is null or empty, when there are no likers, or when none match.
     * For example, likers for users A and B with creatorId B return B's record id. Each liker
     * scanned must have a non-null user.
     */
    public String getCurUserFavortId(String creatorId){
        if (!TextUtils.isEmpty(creatorId) &&  hasFavort()) {
            for (CommentDetailFavortItemBean itemBean: favorters){
                // equals is called on creatorId, which is known to be non-empty, so a liker whose
                // user id is null just fails to match.
                if (creatorId.equals(itemBean.getUser().getId())){
                    return itemBean.getId();
                }
            }
        }
        return "";
    }

    public List<CommentDetailFavortItemBean> getFavorters() {
        return favorters;
    }

    public int getGiveThumbsUp() {
        return giveThumbsUp;
    }

    public int getGiveThumbsUpNum() {
        return giveThumbsUpNum;
    }

    public String getId() {
        return id;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public List<PhotoInfoBean> getPhotos() {
        return photos;
    }

    public String getType() {
        return type;
    }

    public CommentDetailUserBean getUser() {
        return user;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean hasComment() {
        return comments!=null && comments.size()>0;
    }

    public boolean hasFavort() {
        return favorters!=null && favorters.size()>0;
    }

    @Override
    public void init(JSONObject json) throws JSONException {
        // The JSON keys differ from the field names: commentId fills id and commentDate fills
        // createTime.
        id = RequestFormatUtil.formatString("commentId", json);
        content = RequestFormatUtil.formatString( "content", json);
        createTime = RequestFormatUtil.formatString( "commentDate", json);
        giveThumbsUpNum = RequestFormatUtil.formatInt("giveThumbsUpNum", json);
        giveThumbsUp = RequestFormatUtil.formatInt( "giveThumbsUp",json);
        // The user comes from RequestFormatUtil.formatBean, given the bean class and this object.
        // Comments, favorters and photos are not parsed here and stay null until set, which
        // hasComment and hasFavort allow for.
        user =( CommentDetailUserBean) RequestFormatUtil.formatBean(CommentDetailUserBean.class, json);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setComments(List<CommentDetailItemBean> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFavorters(List<CommentDetailFavortItemBean> favorters) {
        this.favorters = favorters;
    }

    public void setGiveThumbsUp(int giveThumbsUp) {
        this.giveThumbsUp = giveThumbsUp;
    }

    public void setGiveThumbsUpNum(int giveThumbsUpNum) {
        this.giveThumbsUpNum = giveThumbsUpNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkImg(String linkImg) {
        this.linkImg = linkImg;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setPhotos(List<PhotoInfoBean> photos) {
        this.photos = photos;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(CommentDetailUserBean user) {
        this.user = user;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
