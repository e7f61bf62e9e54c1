package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.qualetix.yianpei.activities.CommentDetailActivity;
import com.qualetix.yianpei.activities.EnterpriseDetailActivity;
import com.qualetix.yianpei.activities.MyCommentActivity;
import com.qualetix.yianpei.activities.TuijianCourseWebViewActivity;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.qualetix.yianpei.activities.MyCollectActivity;
import com.qualetix.yianpei.activities.MyMessageActivity;
import com.qualetix.yianpei.activities.TuiJianCourseActivity;
import com.qualetix.yianpei.bean.CommentListBean;
import com.qualetix.yianpei.bean.NewsBean;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.fragment.enterprise.NoticeListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

/** Paging, empty lists, failed requests and the empty comment on the content screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void messagesPageByPullDownAndUp() {
        ContentJobsTest.member("11");
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        screen.pageSize = 3;
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 3);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, screen.mIneMessageAdapter.getCount());
    }

    @Test
    public void recommendedCoursesPageAndStopAtTheEnd() {
        ContentJobsTest.member("32");
        TuiJianCourseActivity screen = Robolectric.buildActivity(TuiJianCourseActivity.class).setup().get();
        TestBackend.waitFor(() -> screen.adapter.getCount() == 2);
        screen.pageSize = "1";
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> screen.adapter.getCount() == 1);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> screen.adapter.getCount() == 2 && screen.pageIndex == 2);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, screen.pageIndex);
        assertEquals(2, screen.adapter.getCount());
    }

    @Test
    public void enterpriseNoticesStopAtTheEnd() {
        ContentJobsTest.member("32");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeListFragment notices = new NoticeListFragment("1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notices).commitNow();
        TestBackend.waitFor(() -> notices.adapter.getCount() == 2);
        notices.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, notices.pageIndex);
        assertEquals(2, notices.adapter.getCount());
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAFailedRequestItsMessage() {
        ContentJobsTest.member("32");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        TestBackend.waitFor(() -> collect.mPullRefreshListView.getRefreshableView().getEmptyView() != null
                && collect.mPullRefreshListView.getRefreshableView().getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(0, collect.myCollectAdapter.getCount());

        TApplication.userBean.setMemberId(-1);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, messages.mIneMessageAdapter.getCount());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        ContentJobsTest.member("32");
        CommentListBean parent = new CommentListBean();
        parent.init(new org.json.JSONObject("{\"commentId\":\"8\"}"));
        NewsBean news = new NewsBean();
        news.init(new org.json.JSONObject("{\"newsId\":3}"));
        Intent intent = ContentJobsTest.with(CommentDetailActivity.class, R.string.bundle_comment_list_bean_key, parent)
                .putExtras(ContentJobsTest.with(CommentDetailActivity.class, R.string.bundle_news_bean_key, news));
        CommentDetailActivity screen = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        screen.img_toComment.performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> screen.circleAdapter.getItemCount() == 0);
    }

    @Test
    public void messagesFailedPageIsAskedAgainAndAFailedRefreshShowsNoOldRows() {
        int memberId = ContentJobsTest.member("11").getMemberId();
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        screen.pageSize = 3;
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 3);
        TApplication.userBean.setMemberId(-1);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        TApplication.userBean.setMemberId(memberId);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, screen.pageNum);
        TApplication.userBean.setMemberId(-1);
        ShadowToast.reset();
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.mIneMessageAdapter.getCount());
    }

    @Test
    public void outlinePageWithNothingToLoadClosesItsDialog() throws Exception {
        com.qualetix.yianpei.bean.OutLineBean outline = new com.qualetix.yianpei.bean.OutLineBean();
        outline.init(new org.json.JSONObject("{\"htmlUrl\":\"\"}"));
        for (Intent intent : new Intent[]{null, ContentJobsTest.with(TuijianCourseWebViewActivity.class, R.string.bundle_OutLineBean_key, outline)}) {
            TuijianCourseWebViewActivity page = intent == null ? Robolectric.buildActivity(TuijianCourseWebViewActivity.class).setup().get()
                    : Robolectric.buildActivity(TuijianCourseWebViewActivity.class, intent).setup().get();
            assertFalse(page.waittingDialog.isShowing());
        }
        assertEquals("网页地址不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCommentRequestsShowTheirMessage() throws Exception {
        ContentJobsTest.member("32");
        CommentListBean parent = new CommentListBean();
        parent.init(new org.json.JSONObject("{\"commentId\":\"8\"}"));
        NewsBean news = new NewsBean();
        news.init(new org.json.JSONObject("{\"newsId\":99}"));
        Intent intent = ContentJobsTest.with(CommentDetailActivity.class, R.string.bundle_comment_list_bean_key, parent)
                .putExtras(ContentJobsTest.with(CommentDetailActivity.class, R.string.bundle_news_bean_key, news));
        CommentDetailActivity screen = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        screen.et_commentContent.setText("学到了");
        screen.img_toComment.performClick();
        TestBackend.waitFor(() -> "新闻不存在".equals(ShadowToast.getTextOfLatestToast()));
        TApplication.userBean.setMemberId(-1);
        Robolectric.buildActivity(CommentDetailActivity.class, intent).setup();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Robolectric.buildActivity(MyCommentActivity.class).setup();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticePagePausesAndReleasesItsWebView() throws Exception {
        EnterpriseBean notice = new EnterpriseBean();
        notice.init(new org.json.JSONObject("{\"url\":\"" + TestBackend.start() + "/notice/1\"}"));
        ActivityController<EnterpriseDetailActivity> page = Robolectric.buildActivity(EnterpriseDetailActivity.class,
                ContentJobsTest.with(EnterpriseDetailActivity.class, R.string.bundle_enterprise_detail_bean_key, notice)).setup();
        ShadowWebView web = shadowOf(ContentJobsTest.web(page.get().web_lin));
        page.pause();
        assertTrue(web.wasOnPauseCalled());
        page.stop().destroy();
        assertTrue(web.wasDestroyCalled());
    }

    @Test
    public void failedCourseDetailShowsItsMessage() throws Exception {
        ContentJobsTest.member("32");
        com.qualetix.yianpei.bean.CourseDetailBean course = new com.qualetix.yianpei.bean.CourseDetailBean();
        course.init(new org.json.JSONObject("{\"lessonId\":99}"));
        Robolectric.buildActivity(com.qualetix.yianpei.activities.TuiJianDetailCourseActivity.class, ContentJobsTest.with(
                com.qualetix.yianpei.activities.TuiJianDetailCourseActivity.class, R.string.bundle_course_detail_bean_key, course)).setup();
        TestBackend.waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
