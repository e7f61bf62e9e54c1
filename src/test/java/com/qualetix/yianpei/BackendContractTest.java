package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.qualetix.yianpei.bean.LoginBean;
import com.qualetix.yianpei.bean.MineMessageTotalBean;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The server/Biz contract that no screen reaches: signing, device check and paging. */
@RunWith(RobolectricTestRunner.class)
public class BackendContractTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Registers and logs in a member with an ID number outside the "11" region; returns the memberId. */
    private static String member(String mobile) {
        assertEquals("true", LoginBiz.sendVerCode(mobile).getCode());
        assertEquals("true", UserBiz.toRegister("李四", "320102199203040021", mobile, TestBackend.smsCode(mobile), "pw1234").getCode());
        return login(mobile);
    }

    /** Logs in from this device and keeps the session headers as LoginActivity does. */
    private static String login(String mobile) {
        LoginBean login = (LoginBean) LoginBiz.onLogin(mobile, "pw1234").getData();
        SpUtil sp = SpUtil.getSpUtil(RuntimeEnvironment.getApplication(), "userinfo", Context.MODE_PRIVATE);
        sp.putSPValue("mobile", login.getMobile());
        sp.putSPValue("equipmentNo", login.getEquipmentNo());
        return login.getMemberId();
    }

    private static HashMap<String, String> request(String method, String... params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", method);
        for (int i = 0; i < params.length; i += 2) map.put(params[i], params[i + 1]);
        return SystemBiz.getAttribute(map, RuntimeEnvironment.getApplication());
    }

    @Test
    public void wrongSignIsRefused() {
        HashMap<String, String> form = request("sendVerCode", "mobile", "13900000009");
        assertEquals("true", SystemBiz.sendPost(RuntimeEnvironment.getApplication(), 0, form).getCode());
        form.put("sign", form.get("sign").toLowerCase());
        ResponseBean refused = SystemBiz.sendPost(RuntimeEnvironment.getApplication(), 0, form);
        assertEquals("false", refused.getCode());
        assertEquals("签名错误", refused.getMessage());
    }

    @Test
    public void logInElsewhereOrLogOutEndsTheSession() {
        String memberId = member("13900000001");
        assertEquals("true", LoginBiz.checkEquipmentNo().getCode());
        HashMap<String, String> other = request("onLogin", "mobile", "13900000001", "password", "pw1234", "equipmentNo", "other-phone");
        assertEquals("true", SystemBiz.sendPost(RuntimeEnvironment.getApplication(), 0, other).getCode());
        assertEquals("loginOut", LoginBiz.checkEquipmentNo().getCode());

        assertEquals("false", LoginBiz.onLogin("13900000001", "wrong").getCode());
        login("13900000001");
        assertEquals("true", LoginBiz.checkEquipmentNo().getCode());
        assertEquals("true", LoginBiz.loginOut(memberId).getCode());
        assertEquals("loginOut", LoginBiz.checkEquipmentNo().getCode());
    }

    @Test
    public void messagesArePagedFirstNextLast() {
        String memberId = member("13900000003");
        int[] sizes = new int[3];
        for (int page = 1; page <= 3; page++) {
            ResponseBean r = UserBiz.mineMessage("320102199203040021", memberId, null, "3", "" + page);
            sizes[page - 1] = ((MineMessageTotalBean) r.getData()).getMineMessageBeans().size();
        }
        assertEquals("[3, 1, 0]", java.util.Arrays.toString(sizes));
        MineMessageTotalBean notices = (MineMessageTotalBean) UserBiz.mineMessage("320102199203040021", memberId, "1", "3", "1").getData();
        assertEquals("六月是全国安全生产月，请按时完成学习。", notices.getMineMessageBeans().get(0).getNoticeContent());
        assertEquals(2, notices.getMineMessageBeans().size());
    }
}
