/*
 * Drives the log-in and register screens through helpers inherited from AccountsTestBase, typing
 * into fields by id and clicking buttons. Input checks made on the device are read at once from
 * the latest toast. Backend answers are awaited with waitToast, or with waitStarted for the main
 * screen. After sign-in, the user must be held in TApplication.userBean, and its mobile number
 * stored in the "userinfo" preferences without the password.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;

import com.qualetix.yianpei.activities.LoginActivity;
import com.qualetix.yianpei.activities.RegisterActivity;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log-in, WeChat log-in, register, and their input checks. */
public class LoginRegisterTest extends AccountsTestBase {

    /**
     * Opens a new log-in screen on each call and returns it so callers can wait on the screen it
     * starts.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.activity_login_et_userName, mobile);
        type(a, R.id.activity_login_et_password, password);
        click(a, R.id.activity_login_btn_toLogin);
        return a;
    }

    @Test
    public void loginSavesSessionAndOpensMainScreen() {
        // register returns the mobile number of the new account, which becomes the log-in name.
        String mobile = register("320102199001010011");
        LoginActivity a = login(mobile, "pw1234");
        Intent main = waitStarted(a, MainTabActivity.class);
        // The extra's value is the same text as its key.
        assertEquals("needShowRenzhengDialog", main.getStringExtra("needShowRenzhengDialog"));
        assertEquals(mobile, TApplication.userBean.getMobile());
        // The password is kept in the in-memory user object, while the preferences hold only the
        // mobile number.
        assertEquals("pw1234", TApplication.userBean.getPassword());
        assertEquals(mobile, app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("mobile", ""));
    }

    @Test
    public void loginRefusesBadInputAndWrongPassword() {
        login("", "");
        // Empty fields stop the log-in silently, with no toast at all.
        assertNull(toast());
        // Five characters is one short of the 6 to 20 character range.
        login("13800000000", "12345");
        assertEquals("密码长度需在6~20位之间", toast());
        login("13800000000", "123456789012345678901");
        // Twenty-one characters is one past the range; a toast count of 2 shows that a second
        // refusal was shown.
        assertEquals(2, ShadowToast.shownToastCount());
        login(register("320102199001010012"), "wrong99");
        // The wrong password passes the local checks, so the refusal comes from the backend and
        // must be awaited.
        waitToast("用户名或密码错误");
    }

    @Test
    public void weChatLoginEndsAtNotInstalledAndCallbackReachesLogin() {
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.wx_login);
        // The Robolectric device has no WeChat installed, so the button ends at the not-installed
        // toast.
        assertEquals("您手机尚未安装微信，请安装后再登录", toast());
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode -2 is the cancel result that the callback turns into the cancelled-authorisation
        // toast.
        resp.errCode = -2;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        waitToast("您已取消微信授权登录");
    }

    @Test
    public void registerSendsCodeRegistersAndLogsIn() {
        RegisterActivity a = start(RegisterActivity.class, null);
        registerOnScreen(a, "王五", "320102199001010033");
        waitStarted(a, MainTabActivity.class);
        assertEquals("王五", TApplication.userBean.getName());
    }

    @Test
    public void registerChecksEachInputAndTheCode() {
        RegisterActivity a = start(RegisterActivity.class, null);
        // The code request checks for a mobile number before anything else.
        click(a, R.id.activity_register_txt_getVerificationCode);
        assertEquals("请先输入手机号", toast());
        // Each row holds name, ID card, mobile, code, password and the expected toast. Each row
        // fills one more field, so the first empty or malformed field is the one reported; for
        // example, "3201" in the ID card field gives the 18-digit message.
        String[][] steps = {
                {"", "", "", "", "", "请将信息填写完整"},
                {"王五", "", "", "", "", "请输入身份证号"},
                {"王五", "3201", "", "", "", "请输入18位身份证号"},
                {"王五", "320102199001010044", "", "", "", "请输入手机号"},
                {"王五", "320102199001010044", "13800000001", "", "", "请输入密码"},
                {"王五", "320102199001010044", "13800000001", "", "pw1234", "请输入验证码"},
                {"王五", "320102199001010044", "1380000", "123456", "pw1234", "手机号格式不正确"},
                {"王五", "320102199001010044", "13800000001", "123456", "pw12", "密码不能少于6位"}};
        for (String[] s : steps) {
            type(a, R.id.activity_register_et_name, s[0]);
            type(a, R.id.activity_register_et_idCard, s[1]);
            type(a, R.id.activity_register_et_userName, s[2]);
            type(a, R.id.activity_register_et_verCode, s[3]);
            type(a, R.id.activity_register_et_password, s[4]);
            click(a, R.id.activity_register_txt_register);
            assertEquals(s[5], toast());
        }
        // The last row's values stay in the fields, including code 123456; with a new mobile
        // number and a valid password, only the code is left for the backend to refuse.
        type(a, R.id.activity_register_et_userName, newMobile());
        type(a, R.id.activity_register_et_password, "pw1234");
        click(a, R.id.activity_register_txt_register);
        waitToast("验证码错误");
    }

    @Test
    public void loginAndRegisterKeepNoPasswordOnTheDevice() {
        LoginActivity a = login(register("320102199001010013"), "pw1234");
        waitStarted(a, MainTabActivity.class);
        // Both the log-in path and the register path are checked for leaving no stored value equal
        // to the password.
        assertFalse(app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().containsValue("pw1234"));
        RegisterActivity r = start(RegisterActivity.class, null);
        registerOnScreen(r, "王五", "320102199001010034");
        waitStarted(r, MainTabActivity.class);
        assertFalse(app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().containsValue("pw1234"));
    }

    @Test
    public void passwordEyeShowsThePasswordAsText() {
        // Input type the password eye must switch to, so the password shows as plain text.
        int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.activity_login_img_passwordShow);
        assertEquals(visible, a.et_password.getInputType());
        RegisterActivity r = start(RegisterActivity.class, null);
        click(r, R.id.activity_register_img_passwordShow);
        assertEquals(visible, r.et_password.getInputType());
    }
}
