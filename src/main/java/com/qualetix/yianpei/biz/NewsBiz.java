/*
 * Static wrappers that each post one named server method through LoginBiz.post, passing
 * alternating key and value strings, and then hand the response to LoginBiz.bean or LoginBiz.list
 * with the bean class to map it into; toPublishComment returns the raw post result instead. No
 * state is kept, so the calls can be made in any order. NoticeListFragment runs
 * getEnterpriseNoticeList inside a RequestExecutor task and reads a ListBean of EnterpriseBean
 * from the response data.
 */
package com.qualetix.yianpei.biz;

import android.content.Context;

import com.qualetix.yianpei.bean.AdvertisingBean;
import com.qualetix.yianpei.bean.CommentDetailCircleItemBean;
import com.qualetix.yianpei.bean.CourseBean;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.qualetix.yianpei.bean.MyCommentBean;
import com.qualetix.yianpei.bean.NewsAndVideoBean;
import com.qualetix.yianpei.bean.TuiJianDetailCourseBean;
import com.qualetix.yianpei.bean.VersionUpdateBean;
import com.qualetix.yianpei.bean.VideoBean;
import com.zalnolor.baseproject.bean.ResponseBean;

/**
 * 课程、轮播、视频、收藏、评论、企业通知、版本等接口
 */
public class NewsBiz {

    public static ResponseBean getMyLessonList(String memberId, String courseId, String pageSize, String pageIndex, boolean isPlatform) {
        // The boolean is sent as the text true or false, and the paging values are sent as
        // strings, for example pageSize "10" and pageIndex "1".
        return LoginBiz.bean(LoginBiz.post(null, "getMyLessonList", "memberId", memberId, "courseId", courseId,
                "pageSize", pageSize, "pageIndex", pageIndex, "isPlatform", String.valueOf(isPlatform)), CourseBean.class);
    }

    public static ResponseBean getOpenLesson(String memberId, String lessonId) {
        // Maps the single result onto TuiJianDetailCourseBean, which is the type the buy-course
        // fragments read from their arguments.
        return LoginBiz.bean(LoginBiz.post(null, "getOpenLesson", "memberId", memberId, "lessonId", lessonId),
                TuiJianDetailCourseBean.class);
    }

    public static ResponseBean versionUpdateMessage(Context context) {
        // Sends only the method name, with no key and value pairs.
        return LoginBiz.bean(LoginBiz.post(null, "versionUpdateMessage"), VersionUpdateBean.class);
    }

    public static ResponseBean getSwipeInfo(String memberId, String areaId, String category) {
        // The list is filtered on the server side by member, area and category, and each item maps
        // onto AdvertisingBean.
        return LoginBiz.list(LoginBiz.post(null, "getSwipeInfo", "memberId", memberId, "areaId", areaId, "category", category),
                AdvertisingBean.class);
    }

    public static ResponseBean getOpenLessonList(String memberId, String areaId, String category, String pageSize, String pageIndex) {
        return LoginBiz.list(LoginBiz.post(null, "getOpenLessonList", "memberId", memberId, "areaId", areaId, "category", category,
                "pageSize", pageSize, "pageIndex", pageIndex), CourseDetailBean.class);
    }

    public static ResponseBean getNewVideoList(String memberId, String newType, String areaId, String category, String pageSize, String pageIndex) {
        return LoginBiz.list(LoginBiz.post(null, "getNewVideoList", "memberId", memberId, "newType", newType, "areaId", areaId,
                "category", category, "pageSize", pageSize, "pageIndex", pageIndex), VideoBean.class);
    }

    public static ResponseBean getMyFavoriteList(String memberId, String pageSize, String pageNum) {
        // The pageNum argument is sent under the key pageIndex, the same key the other paged calls
        // use.
        return LoginBiz.list(LoginBiz.post(null, "getMyFavoriteList", "memberId", memberId, "pageSize", pageSize, "pageIndex", pageNum),
                NewsAndVideoBean.class);
    }

    public static ResponseBean getMyCommentList(String memberId, String pageSize, String pageNum) {
        // As with the favorites call, pageNum is sent under the key pageIndex.
        return LoginBiz.list(LoginBiz.post(null, "getMyCommentList", "memberId", memberId, "pageSize", pageSize, "pageIndex", pageNum),
                MyCommentBean.class);
    }

    /**
     * 企业通知列表（type：1 平台，2 企业，3 行业管理）
     */
    public static ResponseBean getEnterpriseNoticeList(String memberId, String type, String pageSize, String pageIndex) {
        // The response data is a ListBean of EnterpriseBean. The subclasses of NoticeListFragment
        // pass type 2 or 3 here.
        return LoginBiz.list(LoginBiz.post(null, "getEnterpriseNoticeList", "memberId", memberId, "type", type,
                "pageSize", pageSize, "pageIndex", pageIndex), EnterpriseBean.class);
    }

    public static ResponseBean getChildrenComment(String memberId, String newsId, String parentId, String pageSize, String pageNum) {
        // Pages the comments under parentId for newsId, and sends pageNum under the key pageIndex.
        return LoginBiz.list(LoginBiz.post(null, "getChildrenComment", "memberId", memberId, "newsId", newsId, "parentId", parentId,
                "pageSize", pageSize, "pageIndex", pageNum), CommentDetailCircleItemBean.class);
    }

    public static ResponseBean toPublishComment(String memberId, String newsId, String parentId, String commentContent) {
        // Unlike the calls above, the raw LoginBiz.post response is returned and is not mapped
        // onto a bean class.
        return LoginBiz.post(null, "toPublishComment", "memberId", memberId, "newsId", newsId, "parentId", parentId,
                "commentContent", commentContent);
    }
}
