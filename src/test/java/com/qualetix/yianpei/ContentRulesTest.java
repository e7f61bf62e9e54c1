/*
 * Checks the failure and boundary paths of the content screens under Robolectric against
 * TestBackend: paging to the end, empty lists, failed requests and refused input. It also builds a
 * few custom views and adapters directly in code. The paging tests shrink pageSize after the first
 * load, call the pull-down and pull-up callbacks directly with null, and wait on adapter counts or
 * the latest toast. Failures come from setting the signed-in member id to -1, or from ids the
 * backend has no record of; the tests then wait for the backend's message shown as a toast.
 * Sign-in and Intent building reuse ContentJobsTest.member and ContentJobsTest.with.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualetix.yianpei.activities.CommentDetailActivity;
import com.qualetix.yianpei.activities.EnterpriseDetailActivity;
import com.qualetix.yianpei.activities.MyCommentActivity;
import com.qualetix.yianpei.activities.TuijianCourseWebViewActivity;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.qualetix.yianpei.activities.MyCollectActivity;
import com.qualetix.yianpei.activities.MyMessageActivity;
import com.qualetix.yianpei.activities.TuiJianCourseActivity;
import com.qualetix.yianpei.adapters.SimpleTreeAdapter;
import com.qualetix.yianpei.adapters.transform.GlideRoundTransform;
import com.qualetix.yianpei.bean.CommentListBean;
import com.qualetix.yianpei.bean.NewsBean;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.fragment.enterprise.NoticeListFragment;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.EnterpriseInfoTabLayout;
import com.qualetix.yianpei.view.ExpandTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/** Paging, empty lists, failed requests and the empty comment on the content screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    /**
     * This class does not extend AccountsTestBase, so it starts the backend itself, once, before
     * any of its tests.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void messagesPageByPullDownAndUp() {
        ContentJobsTest.member("11");
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        // With five messages and a page size of 3, page 1 holds rows 1 to 3, page 2 holds rows 4
        // and 5, and page 3 is empty.
        screen.pageSize = 3;
        // A pull-down reloads from the first page and replaces the rows, so the count drops from 5
        // to 3.
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 3);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        // The third page is empty, so the no-more-data toast appears and the five rows stay.
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, screen.mIneMessageAdapter.getCount());
    }

    @Test
    public void recommendedCoursesPageAndStopAtTheEnd() {
        ContentJobsTest.member("32");
        TuiJianCourseActivity screen = Robolectric.buildActivity(TuiJianCourseActivity.class).setup().get();
        TestBackend.waitFor(() -> screen.adapter.getCount() == 2);
        // On this screen pageSize is a String, so it is set as "1".
        screen.pageSize = "1";
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> screen.adapter.getCount() == 1);
        screen.onPullUpToRefresh(null);
        // With one course per page, the second pull-up brings the other course and raises
        // pageIndex to 2.
        TestBackend.waitFor(() -> screen.adapter.getCount() == 2 && screen.pageIndex == 2);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // An empty page leaves pageIndex where it was instead of advancing it.
        assertEquals(2, screen.pageIndex);
        assertEquals(2, screen.adapter.getCount());
    }

    @Test
    public void enterpriseNoticesStopAtTheEnd() {
        ContentJobsTest.member("32");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The constructor argument picks which notice list the fragment loads.
        NoticeListFragment notices = new NoticeListFragment("1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notices).commitNow();
        TestBackend.waitFor(() -> notices.adapter.getCount() == 2);
        notices.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // Both notices fit on the first page, so the pull-up finds nothing and pageIndex stays at
        // 1.
        assertEquals(1, notices.pageIndex);
        assertEquals(2, notices.adapter.getCount());
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAFailedRequestItsMessage() {
        ContentJobsTest.member("32");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // A freshly registered member has no favourites, so the list's empty view must be attached
        // and visible.
        TestBackend.waitFor(() -> collect.mPullRefreshListView.getRefreshableView().getEmptyView() != null
                && collect.mPullRefreshListView.getRefreshableView().getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(0, collect.myCollectAdapter.getCount());

        // Member id -1 is unknown to the backend, so the message load fails; the failure shows the
        // message as a toast and adds no rows.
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
        // The empty-text check runs before any request, so the toast can be read at once without
        // waiting.
        screen.img_toComment.performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> screen.circleAdapter.getItemCount() == 0);
    }

    /**
     * A minimal tree item: the annotations mark which fields the tree adapter reads as node id and
     * label.
     */
    static class Node {
        @com.qualetix.yianpei.interf.TreeNodeId int id = 1;
        @com.qualetix.yianpei.interf.TreeNodeLabel String name = "n";
    }

    @Test
    public void viewsBuiltInCodeShowTheirContent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpandTextView expand = new ExpandTextView(host);
        host.setContentView(expand);
        // Five lines are more than the collapsed limit, so the content view is held to three
        // lines.
        expand.setText("1\n2\n3\n4\n5");
        shadowOf(getMainLooper()).idle();
        assertEquals(3, expand.contentText.getMaxLines());
        expand.textPlus.performClick();
        // Two clicks expand and then collapse again, so the limit returns to three.
        expand.textPlus.performClick();
        assertEquals(3, expand.contentText.getMaxLines());

        CustomToolbar bar = new CustomToolbar(host);
        bar.setMainTitleRightText("编辑", v -> { });
        // After set, remove and set again, the right-hand title view must be attached directly to
        // the toolbar once more.
        bar.removeMainTitleRightText();
        bar.setMainTitleRightText("编辑", v -> { });
        assertSame(bar, bar.txt_MainTitleRight.getParent());

        ViewPager pager = new ViewPager(host);
        // A bare two-page adapter gives the pager one page for each of the two tab titles.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
        });
        EnterpriseInfoTabLayout tabs = new EnterpriseInfoTabLayout(host);
        tabs.setTabLayoutData(pager, new ArrayList<>(Arrays.asList("平台", "企业")));
        // Each tab carries a custom view whose indicator TextView shows that tab's title.
        assertEquals("企业", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.view_indicator_tab)).getText().toString());
    }

    @Test
    public void treeBoxUnchecksAndRoundCornersKeepTheirRadius() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = new ListView(host);
        // A single node at default expand level 1, rendered with the ListView as its parent.
        SimpleTreeAdapter<Node> tree = new SimpleTreeAdapter<>(list, host, Arrays.asList(new Node()), 1);
        View box = tree.getView(0, null, list).findViewById(R.id.id_treenode_check);
        // Each click on the check box toggles the node, so the check list grows to one and then
        // shrinks back to empty.
        box.performClick();
        assertEquals(1, tree.getCheckList().size());
        box.performClick();
        assertEquals(0, tree.getCheckList().size());

        GlideRoundTransform four = new GlideRoundTransform(host, 4), eight = new GlideRoundTransform(host, 8);
        // The radius is proportional to the constructor value, so 8 gives twice the radius of 4,
        // within 0.01.
        assertEquals(2 * four.radius, eight.radius, 0.01);
        MessageDigest a = MessageDigest.getInstance("SHA-256"), b = MessageDigest.getInstance("SHA-256");
        four.updateDiskCacheKey(a);
        eight.updateDiskCacheKey(b);
        // Different radii must feed different bytes into Glide's disk cache key, so cached images
        // rounded at 4 are never reused for 8.
        assertFalse(Arrays.equals(a.digest(), b.digest()));
        // Two transforms built with the same value compare equal, which lets Glide treat them as
        // the same transformation.
        assertEquals(four, new GlideRoundTransform(host, 4));
    }

    @Test
    public void newsVideosRefreshInStepAndTakeThePageBack() {
        ContentJobsTest.member("32");
        TApplication.newsTypeBeans.clear();
        for (int value = 1; value <= 3; value++) {
            com.qualetix.yianpei.bean.NewsTypeBean type = new com.qualetix.yianpei.bean.NewsTypeBean();
            type.setDicValue(value);
            TApplication.newsTypeBeans.add(type);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.qualetix.yianpei.fragment.home.VideoFragment videos = new com.qualetix.yianpei.fragment.home.VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        TestBackend.waitFor(() -> videos.videoAdapter.getCount() == 3);
        videos.onPullDownToRefresh(null);
        // A pull-down empties the adapter synchronously, before the reload refills it to three.
        assertEquals(0, videos.videoAdapter.getCount());
        TestBackend.waitFor(() -> videos.videoAdapter.getCount() == 3);
        videos.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // Three videos fit on the first page, so the pull-up finds nothing and pageIndex stays at
        // 1.
        assertEquals(1, videos.pageIndex);
        // memberID is read on each request, so changing it makes the next pull-up fail.
        videos.memberID = "-1";
        videos.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A failed pull-up neither advances pageIndex nor drops the rows already shown.
        assertEquals(1, videos.pageIndex);
        assertEquals(3, videos.videoAdapter.getCount());
    }

    @Test
    public void messagesFailedPageIsAskedAgainAndAFailedRefreshShowsNoOldRows() {
        int memberId = ContentJobsTest.member("11").getMemberId();
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        screen.pageSize = 3;
        // After the shrink to a page size of 3, page 1 shows three of the five messages.
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 3);
        TApplication.userBean.setMemberId(-1);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        TApplication.userBean.setMemberId(memberId);
        // With the member id restored, the next pull-up asks for page 2 again, because the failed
        // attempt did not count it as loaded.
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> screen.mIneMessageAdapter.getCount() == 5);
        screen.onPullUpToRefresh(null);
        TestBackend.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // pageNum ends at 2, the last page that returned rows.
        assertEquals(2, screen.pageNum);
        TApplication.userBean.setMemberId(-1);
        // The same error toast was shown before, so resetting the toasts makes the wait detect the
        // new failure rather than the old one.
        ShadowToast.reset();
        screen.onPullDownToRefresh(null);
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A failed pull-down still clears the earlier rows, leaving none on screen.
        assertEquals(0, screen.mIneMessageAdapter.getCount());
    }

    @Test
    public void outlinePageWithNothingToLoadClosesItsDialog() throws Exception {
        com.qualetix.yianpei.bean.OutLineBean outline = new com.qualetix.yianpei.bean.OutLineBean();
        outline.init(new org.json.JSONObject("{\"htmlUrl\":\"\"}"));
        // Two cases: no Intent at all, and an outline bean whose htmlUrl is empty. Neither has a
        // page to load, so the waiting dialog must not stay open.
        for (Intent intent : new Intent[]{null, ContentJobsTest.with(TuijianCourseWebViewActivity.class, R.string.bundle_OutLineBean_key, outline)}) {
            TuijianCourseWebViewActivity page = intent == null ? Robolectric.buildActivity(TuijianCourseWebViewActivity.class).setup().get()
                    : Robolectric.buildActivity(TuijianCourseWebViewActivity.class, intent).setup().get();
            assertFalse(page.waittingDialog.isShowing());
        }
        // The latest toast comes from the second case, the bean with the empty address.
        assertEquals("网页地址不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCommentRequestsShowTheirMessage() throws Exception {
        ContentJobsTest.member("32");
        CommentListBean parent = new CommentListBean();
        parent.init(new org.json.JSONObject("{\"commentId\":\"8\"}"));
        NewsBean news = new NewsBean();
        // News 99 has no record on the backend, so posting a reply to it fails with the
        // news-not-found message.
        news.init(new org.json.JSONObject("{\"newsId\":99}"));
        Intent intent = ContentJobsTest.with(CommentDetailActivity.class, R.string.bundle_comment_list_bean_key, parent)
                .putExtras(ContentJobsTest.with(CommentDetailActivity.class, R.string.bundle_news_bean_key, news));
        CommentDetailActivity screen = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        screen.et_commentContent.setText("学到了");
        screen.img_toComment.performClick();
        TestBackend.waitFor(() -> "新闻不存在".equals(ShadowToast.getTextOfLatestToast()));
        TApplication.userBean.setMemberId(-1);
        // With member id -1, opening the screen alone sends a request that fails with the
        // user-not-found message.
        Robolectric.buildActivity(CommentDetailActivity.class, intent).setup();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next wait needs a fresh toast from the member's comment screen rather than
        // the one just shown.
        ShadowToast.reset();
        Robolectric.buildActivity(MyCommentActivity.class).setup();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticePagePausesAndReleasesItsWebView() throws Exception {
        EnterpriseBean notice = new EnterpriseBean();
        // The notice address is built on the backend's base address, giving a real page for the
        // WebView to load.
        notice.init(new org.json.JSONObject("{\"url\":\"" + TestBackend.start() + "/notice/1\"}"));
        ActivityController<EnterpriseDetailActivity> page = Robolectric.buildActivity(EnterpriseDetailActivity.class,
                ContentJobsTest.with(EnterpriseDetailActivity.class, R.string.bundle_enterprise_detail_bean_key, notice)).setup();
        ShadowWebView web = shadowOf(ContentJobsTest.web(page.get().web_lin));
        page.pause();
        // Pausing the activity must be passed on to its WebView.
        assertTrue(web.wasOnPauseCalled());
        page.stop().destroy();
        // Stopping and destroying the activity must destroy the WebView as well.
        assertTrue(web.wasDestroyCalled());
    }

    @Test
    public void failedCourseDetailShowsItsMessage() throws Exception {
        ContentJobsTest.member("32");
        com.qualetix.yianpei.bean.CourseDetailBean course = new com.qualetix.yianpei.bean.CourseDetailBean();
        // Lesson 99 has no record on the backend, so the detail load fails with the
        // course-not-found message.
        course.init(new org.json.JSONObject("{\"lessonId\":99}"));
        Robolectric.buildActivity(com.qualetix.yianpei.activities.TuiJianDetailCourseActivity.class, ContentJobsTest.with(
                com.qualetix.yianpei.activities.TuiJianDetailCourseActivity.class, R.string.bundle_course_detail_bean_key, course)).setup();
        TestBackend.waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
