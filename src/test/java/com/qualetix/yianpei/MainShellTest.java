/*
 * Drives the main tab screen and the older MainActivity under Robolectric. Most tests sign in a
 * freshly registered member first, and `main` does this before starting MainTabActivity. The tests
 * cover tab switching, the certification prompt, the back-press warning, forced logout when the
 * same account logs in on another device, the update alert, the "My" tab list and avatar upload,
 * and tearing screens down while backend answers are still pending. `TestBackend.waitFor` polls
 * for results that arrive asynchronously. `holdRequests` and `waitRequests` decide when backend
 * answers are let through.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualetix.yianpei.activities.CertificationNewActivity;
import com.qualetix.yianpei.activities.LoginActivity;
import com.qualetix.yianpei.activities.MainActivity;
import com.qualetix.yianpei.activities.MyMessageActivity;
import com.qualetix.yianpei.adapters.MyAdapter;
import com.qualetix.yianpei.bean.MyBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.dialog.TeachDialog;
import com.qualetix.yianpei.dialog.TipGoRenzhengDialog;
import com.qualetix.yianpei.fragment.MyFragment;
import com.zalnolor.baseproject.biz.SystemBiz;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/** Main screen shell, legacy MainActivity, "My" tab and NoPlatformFragment. */
public class MainShellTest extends AccountsTestBase {

    /**
     * Signs the member in before the activity starts, so the screen's startup requests run for
     * that member. The extra makes the screen show the certification prompt, which the first test
     * then reads as the latest dialog.
     */
    private MainTabActivity main(String mobile) {
        signIn(mobile);
        return start(MainTabActivity.class, new Intent(app(), MainTabActivity.class).putExtra("needShowRenzhengDialog", "needShowRenzhengDialog"));
    }

    @Test
    public void tabsSwitchAndUncertifiedMemberIsAskedToCertify() {
        // Each test uses its own ID number, so each gets a distinct registered member. The prompt
        // is the latest dialog because it is shown while the activity starts.
        MainTabActivity a = main(register("320102199001010101"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TipGoRenzhengDialog && prompt.isShowing());
        // Confirming the prompt has to launch the certification screen; `waitStarted` waits until
        // that intent appears on the activity.
        click(prompt.findViewById(R.id.dialog_tip_confirm_tv));
        waitStarted(a, CertificationNewActivity.class);
        // The selected tab's label takes R.color.content and the other labels take color_999999,
        // so after tapping tab 4 the first tab's label is grey.
        click(a, R.id.tab4_lin);
        assertTrue(a.myFragment.isVisible() && a.studyFragment.isHidden());
        assertEquals(a.getResources().getColor(R.color.content), a.tab4_txt.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.color_999999), a.tab1_txt.getCurrentTextColor());
        // For this uncertified member the centre tab shows noPlatformFragment. Its empty-state
        // layout is itself a link to certification.
        click(a, R.id.tab_center_img);
        assertTrue(a.noPlatformFragment.isVisible() && a.myFragment.isHidden());
        assertEquals(View.VISIBLE, a.noPlatformFragment.shiming_empty_lin.getVisibility());
        click(a.noPlatformFragment.shiming_empty_lin);
        waitStarted(a, CertificationNewActivity.class);
        click(a, R.id.tab1_lin);
        assertTrue(a.studyFragment.isVisible());
        // The first back press does not exit. It shows the toast and sets isQuit, which the
        // activity keeps for a following press.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertTrue(a.isQuit);
    }

    @Test
    public void backOnTheCentreTabWithoutPlatformAsksToPressAgain() {
        MainTabActivity a = main(register("320102199001010107"));
        click(a, R.id.tab_center_img);
        assertTrue(a.noPlatformFragment.isVisible());
        // The same first-press warning must appear when the centre tab is the one showing.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
    }

    @Test
    public void logInOnAnotherDeviceLogsThisOneOut() {
        String mobile = register("320102199001010102");
        MainTabActivity a = main(mobile);
        // Message 99 on checkLogOutHandler is the pending device check. Waiting for it means the
        // first check is scheduled before the second login is sent.
        TestBackend.waitFor(() -> a.checkLogOutHandler.hasMessages(99));
        HashMap<String, String> other = new HashMap<>();
        other.put("method", "onLogin");
        other.put("mobile", mobile);
        other.put("password", "pw1234");
        other.put("equipmentNo", "other-device");
        // Logs the same member in directly through SystemBiz with a different equipmentNo, using
        // the password the member was registered with, so the server now records another device
        // for this account.
        assertEquals("true", SystemBiz.sendPost(app(), 0, SystemBiz.getAttribute(other, app())).getCode());
        // Ten seconds of main-looper time let the scheduled check run. It sees the other device,
        // opens LoginActivity and finishes the tab screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitStarted(a, LoginActivity.class);
        TestBackend.waitFor(a::isFinishing);
    }

    @Test
    public void updateIsOfferedOnlyForAHigherServerVersion() {
        MainTabActivity a = main(register("320102199001010103"));
        // Once the device check is queued, the version check with the default versionCode has
        // already run and shown no alert.
        TestBackend.waitFor(() -> a.checkLogOutHandler.hasMessages(99));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With the installed versionCode set to 7, the version check of a second start must show
        // the update alert with the expected message prefix.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 7;
        main(register("320102199001010104"));
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("检测到最新版本，请及时更新！"));
    }

    @Test
    public void myTabShowsProfileRowsAndUploadsTheAvatar() throws Exception {
        MainTabActivity a = main(register("320102199001010105"));
        click(a, R.id.tab4_lin);
        MyFragment my = a.myFragment;
        // A new member has no nickname, so the name view shows the placeholder text.
        assertEquals("暂无昵称", my.user_name_txt.getText().toString());
        ListView list = my.mPullRefreshListView.getRefreshableView();
        assertEquals(3, my.myAdapter.getCount());
        assertEquals("我的消息", ((TextView) my.myAdapter.getView(0, null, list).findViewById(R.id.item_my_txt_name_def)).getText().toString());
        // List position 1 must open the messages screen, whose label is on adapter row 0.
        list.performItemClick(list, 1, 1);
        waitStarted(a, MyMessageActivity.class);
        // `takePhoto` prepares the camera result. Request code 12 with RESULT_OK and null data
        // makes the activity upload it, after which the user's FreePhoto is no longer empty.
        takePhoto();
        a.onActivityResult(12, MainTabActivity.RESULT_OK, null);
        TestBackend.waitFor(() -> !TApplication.userBean.getFreePhoto().isEmpty());
        UserBean before = TApplication.userBean;
        // Pull-to-refresh swaps in a new userBean object, which the identity check detects. The
        // new object must keep the uploaded photo and the password "pw1234" from registration.
        my.onPullDownToRefresh(my.mPullRefreshListView);
        TestBackend.waitFor(() -> TApplication.userBean != before);
        assertEquals(before.getFreePhoto(), TApplication.userBean.getFreePhoto());
        assertEquals("pw1234", TApplication.userBean.getPassword());
    }

    @Test
    public void legacyMainActivityShowsTabsTeachingAndPrompt() {
        signIn(register("320102199001010106"));
        // MainActivity shows both the teaching dialog and the certification prompt at start, so
        // the test scans every shown dialog instead of only the latest.
        MainActivity a = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("needShowRenzhengDialog", "x"));
        boolean teach = false, prompt = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            teach |= d instanceof TeachDialog;
            prompt |= d instanceof TipGoRenzhengDialog;
        }
        assertTrue(teach && prompt);
        // Tab 3 is the fragment tagged with the "My" label. Idling the looper runs the pending
        // fragment transaction so the tag lookup finds it.
        a.fragmentTabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("我的") instanceof MyFragment);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Tapping the teaching dialog's button must write isFirst=false into the userinfo
            // preferences.
            if (d instanceof TeachDialog) click(d.findViewById(R.id.dialog_teach_know_tv));
        }
        assertTrue(!app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getBoolean("isFirst", true));
    }

    @Test
    public void onlyTheFirstMyRowKeepsTheRoundedTop() {
        MyBean row = new MyBean();
        row.setContent("我的消息");
        // Both rows share one bean, and changeIcon is overridden to do nothing in this adapter.
        MyAdapter adapter = new MyAdapter(app(), Arrays.asList(row, row), R.layout.item_my) {
            public void changeIcon() { }
        };
        ListView list = new ListView(app());
        // The row-1 view is built by reusing the row-0 view, so a rounded-top background set for
        // row 0 must be cleared when the view is reused.
        View recycled = adapter.getView(1, adapter.getView(0, null, list), list);
        assertNull(recycled.findViewById(R.id.item_my_llayout_realAuth).getBackground());
    }

    @Test
    public void deviceCheckAnsweringAfterLeavingPollsNoMore() {
        signIn(register("320102199001010192"));
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class).setup();
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        // Both screens run their own device check, and both must have message 99 queued before the
        // test goes on.
        TestBackend.waitFor(() -> tab.get().checkLogOutHandler.hasMessages(99) && old.get().checkLogOutHandler.hasMessages(99));
        waitRequests();
        // Answers are held from here, so the checks fired by the ten-second advance are still
        // waiting when both screens are destroyed.
        CountDownLatch hold = holdRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tab.destroy();
        old.destroy();
        // Destroying MainActivity clears its static instance.
        assertNull(MainActivity.getInstance());
        hold.countDown();
        waitRequests();
        // Answers released after destroy must not queue message 99 again on either handler.
        assertTrue(!tab.get().checkLogOutHandler.hasMessages(99) && !old.get().checkLogOutHandler.hasMessages(99));
    }

    @Test
    public void failedAvatarUploadShowsItsMessageAndATabChangeWithNoUserDoesNotCrash() {
        MainTabActivity a = main(register("320102199001010108"));
        click(a, R.id.tab4_lin);
        // The broadcast names an image that does not exist, so the upload fails and the server's
        // message is shown as a toast.
        a.sendBroadcast(new Intent("com.zalnolor.yianpei.actionrefresh_head_sucess").putExtra("bundle_upload_image", "none.jpg"));
        waitToast("图片不存在");
        // With no user set, the tab-change broadcast must be handled without throwing; idling the
        // looper delivers it.
        TApplication.userBean = null;
        a.sendBroadcast(new Intent("com.zalnolor.yianpei.actionchangeMainTab"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheMainScreenBeforeItsAnswersCrashesNothing() {
        signIn(register("320102199001010193"));
        CountDownLatch hold = holdRequests();
        // Every startup answer is held until the activity has been destroyed. The test passes if
        // nothing throws once they arrive.
        Robolectric.buildActivity(MainTabActivity.class).setup().pause().stop().destroy();
        hold.countDown();
        waitRequests();
    }
}
