package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.qualetix.yianpei.bean.LoginBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the account tests: members on the stand-in, signing in as LoginActivity does, clicks and toasts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountsTestBase {
    static int next = (int) (System.nanoTime() % 9000000);

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String newMobile() {
        return "138" + String.format("%08d", next++);
    }

    /** Registers a member on the stand-in (ID numbers from "11" have platforms); password pw1234. */
    static String register(String idNumber) {
        String mobile = newMobile();
        LoginBiz.sendVerCode(mobile);
        assertEquals("true", UserBiz.toRegister("张三", idNumber, mobile, TestBackend.smsCode(mobile), "pw1234").getCode());
        return mobile;
    }

    /** Fills RegisterActivity, gets the code from the stand-in and registers (password pw1234); returns the mobile. */
    static String registerOnScreen(Activity a, String name, String idNumber) {
        String mobile = newMobile();
        type(a, R.id.activity_register_et_name, name);
        type(a, R.id.activity_register_et_idCard, idNumber);
        type(a, R.id.activity_register_et_userName, mobile);
        click(a, R.id.activity_register_txt_getVerificationCode);
        waitToast("已发送");
        type(a, R.id.activity_register_et_verCode, TestBackend.smsCode(mobile));
        type(a, R.id.activity_register_et_password, "pw1234");
        click(a, R.id.activity_register_txt_register);
        return mobile;
    }

    /** Logs in as LoginActivity does: session keys in SharedPreferences and TApplication.userBean. */
    static UserBean signIn(String mobile) {
        LoginBean login = (LoginBean) LoginBiz.onLogin(mobile, "pw1234").getData();
        SpUtil sp = SpUtil.getSpUtil(app(), "userinfo", Context.MODE_PRIVATE);
        sp.putSPValue("mobile", login.getMobile());
        sp.putSPValue("equipmentNo", login.getEquipmentNo());
        TApplication.userBean = (UserBean) UserBiz.getUserInfo(login.getMemberId()).getData();
        TApplication.userBean.setPassword("pw1234");
        return TApplication.userBean;
    }

    /** Writes a small JPEG where the camera stand-ins put their picture (this test's external storage; FileProvider forgets older roots). */
    static File takePhoto() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File temp = new File(Environment.getExternalStorageDirectory(), "yianpei_image_temp.jpg");
        FileConfigs.PATH_IMAGE_TEMP = temp.getPath();
        temp.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(temp)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return temp;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text is shown. */
    static void waitToast(String text) {
        TestBackend.waitFor(() -> text.equals(toast()));
    }

    /** Waits until the activity starts another activity; returns its intent. */
    static Intent waitStarted(Activity activity, Class<?> cls) {
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) started[0] = i;
            return started[0] != null;
        });
        return started[0];
    }

    /** Occupies the request threads until the latch is counted down: requests sent meanwhile wait for their answer. */
    static CountDownLatch holdRequests() {
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < 5; i++) RequestExecutor.executorService.submit(() -> { hold.await(); return null; });
        return hold;
    }

    /** Waits until every request sent has answered, and runs the answers on the main looper. */
    static void waitRequests() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) RequestExecutor.executorService;
        TestBackend.waitFor(() -> pool.getQueue().isEmpty() && pool.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
