/*
 * Drives the app's content screens under Robolectric against the local backend from TestBackend,
 * with most tests first signing in a fresh member through register and signIn inherited from
 * AccountsTestBase. Each test builds an activity or fragment and polls with TestBackend.waitFor
 * until asynchronous loads fill adapters or views. It then clicks rows or buttons and reads the
 * next started Intent from the host's shadow to check which screen opens and with what data. The
 * static helpers member, with, web and row are reused by ContentRulesTest. Tests share static
 * state: the signed-in user in TApplication and, for the video tests, TApplication.newsTypeBeans.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetix.yianpei.activities.CommentDetailActivity;
import com.qualetix.yianpei.activities.EnterpriseDetailActivity;
import com.qualetix.yianpei.activities.EnterpriseSearchActivity;
import com.qualetix.yianpei.activities.MessageDetailActivity;
import com.qualetix.yianpei.activities.MyCollectActivity;
import com.qualetix.yianpei.activities.MyCommentActivity;
import com.qualetix.yianpei.activities.MyMessageActivity;
import com.qualetix.yianpei.activities.MyOrderActivity;
import com.qualetix.yianpei.activities.TuiJianCourseActivity;
import com.qualetix.yianpei.activities.TuiJianDetailCourseActivity;
import com.qualetix.yianpei.activities.TuijianCourseWebViewActivity;
import com.qualetix.yianpei.activities.VideoDetailActivity;
import com.qualetix.yianpei.activities.WebActivity;
import com.qualetix.yianpei.bean.CommentListBean;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.qualetix.yianpei.bean.NewsBean;
import com.qualetix.yianpei.bean.NewsTypeBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.fragment.enterprise.NoticeListFragment;
import com.qualetix.yianpei.fragment.home.VideoFragment;
import com.qualetix.yianpei.wxapi.WXPayEntryActivity;
import com.zalnolor.baseproject.config.ServerConfigs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** The content jobs through the screens as the app opens them, against the stand-in. */
public class ContentJobsTest extends AccountsTestBase {

    /** A new member of the region (ID number prefix), signed in as log-in leaves it. */
    static UserBean member(String region) {
        // The suffix is the counter next zero-padded to 16 digits and post-incremented, so each
        // call in one run registers a different ID number; for example, prefix "11" with next at 5
        // gives "11" followed by "0000000000000005", 18 characters in all.
        return signIn(register(region + String.format("%016d", next++)));
    }

    /**
     * Wraps one Serializable bean in a Bundle under the key that the string resource names, so the
     * screen finds it under the same resource it reads. Two results can be merged with
     * Intent.putExtras(Intent), which copies only the extras, as the comment tests do to pass both
     * a comment and a news bean.
     */
    static Intent with(Class<?> screen, int key, java.io.Serializable bean) {
        Bundle bundle = new Bundle();
        // The key is the resolved text of the string resource, not its numeric id.
        bundle.putSerializable(RuntimeEnvironment.getApplication().getString(key), bean);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }

    /**
     * Depth-first search that returns the first WebView at or under view, or null when there is
     * none.
     */
    static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        // The loop condition re-tests instanceof on every pass, so a leaf view never enters the
        // loop and is never cast to ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The text a list row shows in the view of this id. */
    static String row(ListAdapter adapter, int position, int id) {
        // Passing a null convertView makes the adapter inflate a new row each call, with a
        // throwaway ListView as parent. The cast fails if the id names a view that is not a
        // TextView.
        View row = adapter.getView(position, null, new ListView(RuntimeEnvironment.getApplication()));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void studyHomeAndEnterpriseTabs() {
        // The returned user is not needed here; only the signed-in session matters.
        member("11");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        com.qualetix.yianpei.fragment.StudyFragment study = main.studyFragment;
        // Waits for the three loads the study tab makes: two recommended courses, the banner list,
        // and three flipper children.
        TestBackend.waitFor(() -> study.tuijian_courseAdapter.getCount() == 2 && study.bannerList != null
                && study.viewsFlipper.getChildCount() == 3);
        assertEquals(2, study.banner.getRealCount());
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and the pages exist
        // only once that view has laid out children, hence the second wait.
        RecyclerView ads = (RecyclerView) study.banner.getViewPager2().getChildAt(0);
        TestBackend.waitFor(() -> ads.getChildCount() > 0);
        ads.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        // The ad's link arrives in the banner_url extra as the backend serves it, built on the
        // backend's base address.
        assertEquals(TestBackend.start() + "/backMobile/", ad.getStringExtra("banner_url"));
        study.tuijian_list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TuiJianDetailCourseActivity.class.getName(), detail.getComponent().getClassName());
        study.llayout_my_tuijian.performClick();
        assertEquals(TuiJianCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        study.go_study_now_img.performClick();
        // The study-now image switches the main screen back to tab 0 instead of starting an
        // activity.
        assertEquals(0, main.nowTab);

        main.tab2_lin.performClick();
        // Idling the main looper lets the tab switch's fragment work finish before the home
        // fragment's views are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView home = web(main.homeFragment.view_Parent);
        assertEquals(ServerConfigs.HOME_FRAGMENT_URL, shadowOf(home).getLastLoadedUrl());
        shadowOf(home).pushEntryToHistory(ServerConfigs.HOME_FRAGMENT_URL);
        shadowOf(home).pushEntryToHistory(ServerConfigs.HOME_FRAGMENT_URL + "news");
        // The && short-circuits, so the second backLastWebPage call runs only when the first has
        // returned false; the assertion needs false and then true in that order.
        assertTrue(!main.homeFragment.backLastWebPage() && main.homeFragment.backLastWebPage());

        main.tab3_lin.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, main.enterpriseInfoFragment.mytab.getTabCount());
        // mFragment keeps the notice lists in tab order: index 0 is read as the platform list and
        // index 1 as the enterprise list.
        NoticeListFragment platform = (NoticeListFragment) main.enterpriseInfoFragment.mFragment.get(0);
        NoticeListFragment enterprise = (NoticeListFragment) main.enterpriseInfoFragment.mFragment.get(1);
        // Both lists load at once, so a single wait covers both counts: two platform notices and
        // one enterprise notice.
        TestBackend.waitFor(() -> platform.adapter.getCount() == 2 && enterprise.adapter.getCount() == 1);
        assertEquals("平台学习时长统计规则调整", row(platform.adapter, 1, R.id.item_enterprise_txt_title));
        assertEquals("关于开展夏季消防演练的通知", row(enterprise.adapter, 0, R.id.item_enterprise_txt_title));
        platform.mPullRefreshListView.getRefreshableView().performItemClick(null, 2, 0);
        // The started Intent is fed straight into a new EnterpriseDetailActivity so the bean it
        // carries is the one the click chose. Here that is the notice whose page ends in
        // /notice/2.
        EnterpriseDetailActivity notice = Robolectric.buildActivity(EnterpriseDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(TestBackend.start() + "/notice/2", shadowOf(web(notice.web_lin)).getLastLoadedUrl());
        main.enterpriseInfoFragment.view_Parent.findViewById(R.id.include_search_llayout_search).performClick();
        assertEquals(EnterpriseSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A fresh search screen is built to read the history flow layout, which must hold two
        // entries when it opens.
        EnterpriseSearchActivity search = Robolectric.buildActivity(EnterpriseSearchActivity.class).setup().get();
        assertEquals(2, search.historyFlowlayout.getChildCount());
    }

    @Test
    public void recommendedCourseDetailAndUnpaidPurchase() {
        member("32");
        TuiJianCourseActivity list = Robolectric.buildActivity(TuiJianCourseActivity.class).setup().get();
        // Two recommended courses are served to this member's list.
        TestBackend.waitFor(() -> list.adapter.getCount() == 2);
        list.mPullRefreshListView.getRefreshableView().performItemClick(null, 2, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        // Building the detail from the started Intent passes the clicked course through unchanged.
        // The wait below lasts until the screen has fetched its own detail bean.
        TuiJianDetailCourseActivity detail = Robolectric.buildActivity(TuiJianDetailCourseActivity.class, open).setup().get();
        TestBackend.waitFor(() -> detail.tuiJianDetailCourseBean != null);
        assertEquals("特种作业复审", detail.txt_name.getText().toString());
        assertEquals("98.0", detail.txt_price.getText().toString());
        // Price and duration use different formats: one decimal place for the price and two for
        // the duration.
        assertEquals("4.00", detail.txt_duration.getText().toString());
        View intro = detail.mFragment.get(0).getView();
        assertEquals("陈刚  高级电气工程师", ((TextView) intro.findViewById(R.id.fragment_buy_introduce_txt_teacher)).getText().toString());
        assertEquals("2020-05-06", ((TextView) intro.findViewById(R.id.fragment_buy_introduce_txt_shelfDate)).getText().toString());
        assertEquals(2, detail.tabs.getTabCount());
        // Selecting the second page and idling the looper makes the outline fragment create its
        // view before it is read.
        detail.vp_content.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The outline fragment's root view is itself the ListView, so its first row can be clicked
        // directly.
        ListView outline = (ListView) detail.mFragment.get(1).getView();
        outline.performItemClick(null, 0, 0);
        assertEquals(TuijianCourseWebViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.txt_toBuy.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is built from the Intent the buy button started, and it shows the unpaid
        // state text.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        assertEquals("未支付", wx.txt_state.getText().toString());
    }

    @Test
    public void messagesAndOrders() {
        UserBean user = member("11");
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Five messages exist for this member.
        TestBackend.waitFor(() -> messages.mIneMessageAdapter.getCount() == 5);
        messages.mPullRefreshListView.getRefreshableView().performItemClick(null, 1, 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        // Clicked list position 1 is compared with mineMessageBeans index 0, so the click position
        // runs one ahead of the bean index.
        assertEquals(messages.mineMessageBeans.get(0).getNoticeContent(), detail.messsage_content_txt.getText().toString());

        MyOrderActivity order = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The order page address is ORDER_URL, then the member's ID number, then "#/order".
        assertEquals(ServerConfigs.ORDER_URL + user.getIdNumber() + "#/order", shadowOf(web(order.web_lin)).getLastLoadedUrl());
    }

    @Test
    public void favouritesEditToggle() throws Exception {
        UserBean user = member("32");
        // Marks news 2 and 3 as favourites by calling the backend directly before the screen
        // opens. Reading one byte makes the request complete, and try-with-resources closes the
        // stream.
        for (String id : new String[]{"2", "3"}) {
            try (InputStream in = new URL(TestBackend.start() + "/backMobile/favorite?idNumber=" + user.getIdNumber() + "&newsId=" + id).openStream()) {
                in.read();
            }
        }
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        TestBackend.waitFor(() -> collect.myCollectAdapter.getCount() == 2);
        // The toolbar's right-hand title toggles edit mode, which shows the editor bar.
        collect.toolbar.txt_MainTitleRight.performClick();
        assertEquals(View.VISIBLE, collect.llayout_editor.getVisibility());
    }

    @Test
    public void enterpriseNoticeShowsItsPageOrRefusesAnEmptyAddress() throws Exception {
        // No member is signed in here; the screen only needs the bean's url.
        EnterpriseBean notice = new EnterpriseBean();
        notice.init(new JSONObject("{\"url\":\"" + ServerConfigs.HOME_FRAGMENT_URL + "\"}"));
        EnterpriseDetailActivity page = Robolectric.buildActivity(EnterpriseDetailActivity.class,
                with(EnterpriseDetailActivity.class, R.string.bundle_enterprise_detail_bean_key, notice)).setup().get();
        assertEquals(ServerConfigs.HOME_FRAGMENT_URL, shadowOf(web(page.web_lin)).getLastLoadedUrl());
        // A bean with no url must stop the page load and toast the empty-address message instead.
        Robolectric.buildActivity(EnterpriseDetailActivity.class,
                with(EnterpriseDetailActivity.class, R.string.bundle_enterprise_detail_bean_key, new EnterpriseBean())).setup();
        assertEquals("网页地址不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentReplyIsStoredAndListed() throws Exception {
        member("32");
        CommentListBean parent = new CommentListBean();
        parent.init(new JSONObject("{\"commentId\":\"7\",\"commentContent\":\"好视频\",\"commentName\":\"王五\"}"));
        NewsBean news = new NewsBean();
        news.init(new JSONObject("{\"newsId\":2}"));
        // Both beans go into one Intent: the parent comment first, then the news extras merged on
        // top.
        Intent intent = with(CommentDetailActivity.class, R.string.bundle_comment_list_bean_key, parent);
        intent.putExtras(with(CommentDetailActivity.class, R.string.bundle_news_bean_key, news));
        CommentDetailActivity screen = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // Posts two replies in turn, each time waiting for the list to reach the matching count,
        // so the second post starts only after the first is listed.
        for (String text : new String[]{"学到了", "很实用"}) {
            screen.et_commentContent.setText(text);
            screen.img_toComment.performClick();
            // count is a fresh local on each pass, so the lambda captures the value for that pass:
            // 1 after the first reply and 2 after the second.
            int count = text.equals("学到了") ? 1 : 2;
            TestBackend.waitFor(() -> screen.circleAdapter.getItemCount() == count);
        }
        // Replies are listed in posting order, so index 1 holds the later one.
        assertEquals("很实用", screen.circleAdapter.datas.get(1).getContent());
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        TestBackend.waitFor(() -> mine.myCommentAdapter.getCount() == 2);
        assertEquals("很实用", row(mine.myCommentAdapter, 1, R.id.item_my_comment_txt_content));
        // Each row of the member's comment list also shows the title of the news it was left on,
        // here news 2.
        assertEquals("消防器材使用演示", row(mine.myCommentAdapter, 1, R.id.item_my_comment_txt_title));
    }

    @Test
    public void newsVideosOpenTheirPlayer() {
        member("32");
        // newsTypeBeans is static and shared, so it is cleared and refilled with three types whose
        // dictionary values are 1 to 3 before the fragment is created.
        TApplication.newsTypeBeans.clear();
        for (int value = 1; value <= 3; value++) {
            NewsTypeBean type = new NewsTypeBean();
            type.setDicValue(value);
            TApplication.newsTypeBeans.add(type);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment videos = new VideoFragment();
        // commitNow runs the fragment's creation synchronously, so its adapter exists before the
        // wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        TestBackend.waitFor(() -> videos.videoAdapter.getCount() == 3);
        videos.mPullRefreshListView.getRefreshableView().performItemClick(null, 1, 0);
        // The player screen is built from the Intent the row click started. Its title and origin
        // text come from the clicked video.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("消防器材使用演示", detail.txt_title.getText().toString());
        assertEquals("培训中心", detail.txt_origin.getText().toString());
    }
}
