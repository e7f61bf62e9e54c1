/*
 * Drives the app through one session with Robolectric against TestBackend. The test registers on
 * screen, logs in, visits every bottom tab, opens each entry of the My tab and logs out. Each next
 * activity is built by hand from the intent the previous screen recorded.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.qualetix.yianpei.activities.AboutUsActivity;
import com.qualetix.yianpei.activities.LoginActivity;
import com.qualetix.yianpei.activities.MyCollectActivity;
import com.qualetix.yianpei.activities.MyCommentActivity;
import com.qualetix.yianpei.activities.MyMessageActivity;
import com.qualetix.yianpei.activities.MyStudyActivity;
import com.qualetix.yianpei.activities.RegisterActivity;
import com.qualetix.yianpei.activities.SettingActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The whole app: register a new user, log in, open each bottom tab and the My tab's rows and entries, log out back to LoginActivity. */
public class AppEndToEndTest extends AccountsTestBase {

    @Test
    public void registerLogInVisitEveryTabAndLogOut() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.activity_login_txt_toRegister);
        // waitStarted returns the recorded intent, which is used again to build the next screen.
        RegisterActivity register = start(RegisterActivity.class, waitStarted(login, RegisterActivity.class));
        String mobile = registerOnScreen(register, "赵六", "110101199001010077");
        // Registration ends by starting MainTabActivity, and the test then uses the login screen
        // it already holds.
        waitStarted(register, MainTabActivity.class);

        type(login, R.id.activity_login_et_userName, mobile);
        type(login, R.id.activity_login_et_password, "pw1234");
        click(login, R.id.activity_login_btn_toLogin);
        MainTabActivity main = start(MainTabActivity.class, waitStarted(login, MainTabActivity.class));
        // The latest dialog, shown after logging in, is dismissed before any tab is clicked.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.dismiss();
        // Each click idles the main looper, so the fragment switch has run before its visibility
        // is checked.
        click(main, R.id.tab2_lin);
        assertTrue(main.homeFragment.isVisible());
        click(main, R.id.tab3_lin);
        assertTrue(main.enterpriseInfoFragment.isVisible());
        click(main, R.id.tab_center_img);
        assertTrue(main.noPlatformFragment.isVisible());
        click(main, R.id.tab1_lin);
        assertTrue(main.studyFragment.isVisible());
        click(main, R.id.tab4_lin);
        assertTrue(main.myFragment.isVisible());

        ListView rows = main.myFragment.mPullRefreshListView.getRefreshableView();
        Class<?>[] screens = {MyMessageActivity.class, MyStudyActivity.class, AboutUsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Positions 1 to 3 are clicked, and each must start the screen at index i of screens.
            rows.performItemClick(rows, i + 1, i + 1);
            waitStarted(main, screens[i]);
        }
        // The collect and comment entries must be shown before they are clicked.
        assertTrue(main.myFragment.llayoutMyCollect.isShown() && main.myFragment.llayoutMyComment.isShown());
        click(main.myFragment.llayoutMyCollect);
        waitStarted(main, MyCollectActivity.class);
        click(main.myFragment.llayoutMyComment);
        waitStarted(main, MyCommentActivity.class);
        click(main.myFragment.img_setting);
        SettingActivity setting = start(SettingActivity.class, waitStarted(main, SettingActivity.class));
        click(setting, R.id.activity_setting_txt_loginOut);
        // Logging out asks for confirmation, and pressing the confirm button must start
        // LoginActivity.
        click(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM));
        waitStarted(setting, LoginActivity.class);
    }
}
