/*
 * Checks the settings screen and the information screens under Robolectric. The first test signs
 * in a newly registered account, then walks the settings rows, the push switch and log-out in
 * turn. The next test opens each info screen and compares the page it loads or the text it shows.
 * The last two make the install-permission screen report a refusal, answer an update dialog, and
 * destroy the agreement screen to check that its waiting dialog is closed.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qualetix.yianpei.activities.AboutUsActivity;
import com.qualetix.yianpei.activities.AgreementActivity;
import com.qualetix.yianpei.activities.AndroidOPermissionActivity;
import com.qualetix.yianpei.activities.CallMeActivity;
import com.qualetix.yianpei.activities.ChangePassWordActivity;
import com.qualetix.yianpei.activities.LoginActivity;
import com.qualetix.yianpei.activities.LoginNoticeWebViewActivity;
import com.qualetix.yianpei.activities.PolicyActivity;
import com.qualetix.yianpei.activities.SettingActivity;
import com.qualetix.yianpei.activities.UpdatePhoneActivity;
import com.qualetix.yianpei.activities.WebActivity;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.dialog.UpdateVersionDialog;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.util.UpdateApkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Settings (rows, push switch, log-out) and the info screens. */
public class SettingInfoTest extends AccountsTestBase {

    @Test
    public void settingsOpenTheirScreensSwitchPushAndLogOut() {
        String mobile = register("320102199001010201");
        signIn(mobile);
        SettingActivity a = start(SettingActivity.class, null);
        assertEquals("V1.8", a.txtVersionName.getText().toString());
        // These are parallel arrays: clicking rows[i] must start screens[i], for five pairs.
        int[] rows = {R.id.activity_setting_txt_xieyi, R.id.activity_setting_txt_callMe, R.id.activity_setting_txt_policy,
                R.id.activity_setting_txt_modifyPassword, R.id.activity_update_phone};
        Class<?>[] screens = {AgreementActivity.class, CallMeActivity.class, PolicyActivity.class, ChangePassWordActivity.class,
                UpdatePhoneActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            waitStarted(a, screens[i]);
        }
        // A new account starts with push on.
        assertTrue(a.lSwitch.isChecked());
        click(a.lSwitch);
        assertEquals("已关闭", toast());
        // The default of 1 makes the check fail if user_push was never written, so only a stored 0
        // passes.
        assertEquals(0, app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getInt("user_push", 1));
        // A fresh settings screen reads that stored 0 and starts with its switch off.
        assertFalse(start(SettingActivity.class, null).lSwitch.isChecked());
        click(a, R.id.activity_setting_txt_loginOut);
        // Log-out asks for confirmation in a SweetAlertDialog; confirming must lead to the login
        // screen and close the dialog.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM));
        waitStarted(a, LoginActivity.class);
        assertFalse(dialog.isShowing());
        // After log-out, the device check from LoginBiz must answer with the code loginOut.
        assertEquals("loginOut", LoginBiz.checkEquipmentNo().getCode());
    }

    @Test
    public void infoScreensShowTheirPages() throws Exception {
        AgreementActivity agreement = start(AgreementActivity.class, null);
        // The agreement is loaded from the server URL in ServerConfigs, while the policy and
        // notice pages come from the app's assets.
        assertEquals(ServerConfigs.Agreement_URL, shadowOf(agreement.webview).getLastLoadedUrl());
        PolicyActivity policy = start(PolicyActivity.class, null);
        assertEquals("file:android_asset/Policy.html", shadowOf(policy.webview).getLastLoadedUrl());
        LoginNoticeWebViewActivity notice = start(LoginNoticeWebViewActivity.class, null);
        assertEquals("file:android_asset/Notice.html", shadowOf(notice.mWVmhtml).getLastLoadedUrl());
        assertEquals("service@company.example", start(CallMeActivity.class, null).txtComapanyMail.getText().toString());
        assertEquals("关于我们", start(AboutUsActivity.class, null).toolbar.txt_MainTitle.getText().toString());
        // WebActivity loads the URL given in its banner_url extra; its web view sits inside
        // web_layout and is found with ContentJobsTest.web.
        WebActivity web = start(WebActivity.class, new Intent(app(), WebActivity.class).putExtra("banner_url", ServerConfigs.Agreement_URL));
        assertEquals(ServerConfigs.Agreement_URL, shadowOf(ContentJobsTest.web(web.web_layout)).getLastLoadedUrl());
    }

    @Test
    public void installPermissionRefusalAndUpdateDialogAnswer() {
        // One-element arrays let the anonymous listeners store results, since locals captured by
        // an inner class must be effectively final.
        final boolean[] failed = new boolean[1];
        // This listener is a static field, so it is set before the activity is started.
        AndroidOPermissionActivity.sListener = new UpdateApkUtil.AndroidOInstallPermissionListener() {
            public void permissionSuccess() {
            }

            public void permissionFail() {
                failed[0] = true;
            }
        };
        AndroidOPermissionActivity p = start(AndroidOPermissionActivity.class, null);
        // A denied install permission brings up an alert; its negative button must call
        // permissionFail and finish the screen.
        p.onRequestPermissionsResult(1, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, new int[]{PackageManager.PERMISSION_DENIED});
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(failed[0] && p.isFinishing());
        final int[] answer = {-1};
        // Anonymous subclass overriding onConfirm; a value of -1 left in answer would show it was
        // never called.
        UpdateVersionDialog d = new UpdateVersionDialog(p, "有新版本", "取消", "更新") {
            public void onConfirm(int option) {
                answer[0] = option;
            }
        };
        click(d.dialog_tip_confirm_tv);
        // The confirm text view reports option 1 and dismisses the dialog.
        assertEquals(1, answer[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void agreementLoadingDialogClosesWithTheScreen() {
        // setup() followed by destroy() runs the whole lifecycle; after destroy the waiting dialog
        // must no longer be showing.
        ActivityController<AgreementActivity> c = Robolectric.buildActivity(AgreementActivity.class).setup();
        c.destroy();
        assertFalse(c.get().waittingDialog.isShowing());
    }
}
