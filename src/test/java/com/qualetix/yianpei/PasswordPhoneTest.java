/*
 * Tests the forgotten-password, change-password and change-phone screens. For each screen, the
 * local input checks are run in order and each check's toast is read, then the server's answers
 * are checked. Results are confirmed by logging in again with `LoginBiz.onLogin`. Verification
 * codes come from `TestBackend.smsCode`, and "pw1234" is the password the registered members start
 * with.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualetix.yianpei.activities.ChangePassWordActivity;
import com.qualetix.yianpei.activities.LoginActivity;
import com.qualetix.yianpei.activities.UnRememberPassWordActivity;
import com.qualetix.yianpei.activities.UpdatePhoneActivity;
import com.qualetix.yianpei.activities.VerifyPhoneActivity;
import com.qualetix.yianpei.biz.LoginBiz;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/** Forgotten password, change password, change phone, with their checks and the stand-in's wrong-code/-password answers. */
public class PasswordPhoneTest extends AccountsTestBase {

    /**
     * Overwrites both password fields and submits, so a single activity can be reused for every
     * step.
     */
    private void submitNewPassword(UnRememberPassWordActivity a, String pw, String again) {
        type(a, R.id.activity_unremember_password_register_et_password, pw);
        type(a, R.id.activity_unremember_password_register_et_password_again, again);
        click(a, R.id.activity_unremember_password_txt_modify);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        String mobile = register("320102199001010055");
        VerifyPhoneActivity v = start(VerifyPhoneActivity.class, null);
        click(v, R.id.activity_verify_phone_txt_getVerificationCode);
        // With an empty number, the code request is refused locally, before any request is made.
        assertEquals("请填写号码后获取！", toast());
        type(v, R.id.activity_verify_phone_et_telphone, mobile);
        click(v, R.id.activity_verify_phone_txt_getVerificationCode);
        waitToast("已发送");
        // smsCode returns the code the server issued for this number.
        type(v, R.id.activity_verify_phone_et_getVerificationCode, TestBackend.smsCode(mobile));
        click(v, R.id.activity_verify_phone_txt_next);
        // waitStarted only returns the intent carrying the phone and code, so the reset screen is
        // started separately from it.
        Intent next = waitStarted(v, UnRememberPassWordActivity.class);
        UnRememberPassWordActivity u = start(UnRememberPassWordActivity.class, next);
        submitNewPassword(u, "newpw1", "newpw1");
        waitToast("修改密码成功");
        // A successful reset sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        assertTrue(u.isFinishing());
        assertEquals("true", LoginBiz.onLogin(mobile, "newpw1").getCode());
    }

    @Test
    public void newPasswordChecksAndWrongCode() {
        // Starts the screen with a code the server never issued. Valid passwords therefore pass
        // every local check and fail only at the server.
        Intent intent = new Intent(app(), UnRememberPassWordActivity.class)
                .putExtra("intent_telphone", register("320102199001010066")).putExtra("intent_verificationCode", "000000");
        UnRememberPassWordActivity u = start(UnRememberPassWordActivity.class, intent);
        // Each row holds the password, the repeat and the expected toast. The checks run in this
        // order: empty, length outside 6–20 ("12345" has 5 characters), empty repeat, then
        // mismatch.
        String[][] steps = {{"", "x", "输入密码不能为空"}, {"12345", "x", "密码长度需在6~20位之间"}, {"123456", "", "再次输入密码不能为空"},
                {"123456", "1234567", "两次密码不一致"}};
        for (String[] s : steps) {
            submitNewPassword(u, s[0], s[1]);
            assertEquals(s[2], toast());
        }
        submitNewPassword(u, "123456", "123456");
        // The matching "123456" pair passes the local checks, so the toast that follows is the
        // server's rejection of the code.
        waitToast("验证码错误");
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        String mobile = register("320102199001010077");
        signIn(mobile);
        ChangePassWordActivity a = start(ChangePassWordActivity.class, null);
        // Rows are old, new, repeat and toast. Mismatch is checked before length, so "abc"/"abc"
        // matches and then fails only because 3 is under 6.
        String[][] steps = {{"", "abcdef", "abcdef", "旧密码不能为空"}, {"pw1234", "abcdef", "abcdeg", "新密码和确认密码不一致"},
                {"pw1234", "abc", "abc", "密码位数不能小于6位，请重新填写"}};
        for (String[] s : steps) {
            type(a, R.id.activity_change_password_register_et_oldPassword, s[0]);
            type(a, R.id.activity_change_password_register_et_password, s[1]);
            type(a, R.id.activity_change_password_register_et_password_again, s[2]);
            click(a, R.id.activity_change_password_txt_modify);
            assertEquals(s[3], toast());
        }
        // A wrong old password passes the local checks; the server answers with the wrong-password
        // toast.
        type(a, R.id.activity_change_password_register_et_oldPassword, "wrong99");
        type(a, R.id.activity_change_password_register_et_password, "abcdef");
        type(a, R.id.activity_change_password_register_et_password_again, "abcdef");
        click(a, R.id.activity_change_password_txt_modify);
        waitToast("原密码错误");
        // Only the old-password field is retyped; both new fields still hold "abcdef".
        type(a, R.id.activity_change_password_register_et_oldPassword, "pw1234");
        click(a, R.id.activity_change_password_txt_modify);
        waitToast("修改密码成功");
        // After the change, no stored preference value equals the new password, yet it works for
        // login.
        assertFalse(app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().containsValue("abcdef"));
        assertEquals("true", LoginBiz.onLogin(mobile, "abcdef").getCode());
    }

    @Test
    public void changePhoneNeedsCodeAndPasswordThenLogsOut() {
        signIn(register("320102199001010088"));
        UpdatePhoneActivity a = start(UpdatePhoneActivity.class, null);
        // newMobile gives a number not yet registered, which the change then moves the account to.
        String mobile = newMobile();
        type(a, R.id.activity_verify_phone_et_telphone, mobile);
        click(a, R.id.activity_verify_phone_txt_getVerificationCode);
        waitToast("已发送");
        type(a, R.id.activity_verify_phone_et_getVerificationCode, TestBackend.smsCode(mobile));
        click(a, R.id.activity_ok);
        // A code without the login password fails the local completeness check before any request.
        assertEquals("请将信息填写完整后提交", toast());
        type(a, R.id.activity_et_login_password, "wrong99");
        click(a, R.id.activity_ok);
        waitToast("登录密码错误");
        type(a, R.id.activity_et_login_password, "pw1234");
        click(a, R.id.activity_ok);
        // After the change, the app logs out and opens the login screen, and the old password
        // works with the new number.
        waitToast("已更新手机号码，请重新登录");
        waitStarted(a, LoginActivity.class);
        assertEquals("true", LoginBiz.onLogin(mobile, "pw1234").getCode());
    }

    @Test
    public void leavingBeforeTheCodeIsSentStartsNoCountdown() {
        ActivityController<VerifyPhoneActivity> v = Robolectric.buildActivity(VerifyPhoneActivity.class).setup();
        ActivityController<UpdatePhoneActivity> u = Robolectric.buildActivity(UpdatePhoneActivity.class).setup();
        type(v.get(), R.id.activity_verify_phone_et_telphone, newMobile());
        type(u.get(), R.id.activity_verify_phone_et_telphone, newMobile());
        // Answers to both code requests are held until both screens have been destroyed.
        CountDownLatch hold = holdRequests();
        click(v.get(), R.id.activity_verify_phone_txt_getVerificationCode);
        click(u.get(), R.id.activity_verify_phone_txt_getVerificationCode);
        v.destroy();
        u.destroy();
        hold.countDown();
        waitRequests();
        // A null timehandle on both screens means neither started its countdown after being
        // destroyed.
        assertTrue(v.get().timehandle == null && u.get().timehandle == null);
    }
}
