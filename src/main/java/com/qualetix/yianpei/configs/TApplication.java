/*
 * Application subclass that stores itself and the application Context in static fields during
 * onCreate, so static helpers such as UserBiz and DataBaseManager can reach a Context without one
 * being passed in. It also holds shared static fields for the current user, a WeChat API handle
 * and the news types. loginOut finishes every activity tracked in ServerConfigs.activityArrayList
 * and then starts LoginActivity as a fresh task.
 */
package com.qualetix.yianpei.configs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qualetix.yianpei.activities.LoginActivity;
import com.qualetix.yianpei.bean.NewsTypeBean;
import com.qualetix.yianpei.bean.UserBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalnolor.baseproject.config.ServerConfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局Context、当前用户、微信API
 */
public class TApplication extends Application {

    public static Context context;
    /**
     * Nothing here assigns this field. NoticeListFragment calls getMemberId on it, so it must be
     * set before that screen loads.
     */
    public static UserBean userBean;
    public static IWXAPI api;
    public static List<NewsTypeBean> newsTypeBeans = new ArrayList<NewsTypeBean>();
    private static TApplication instance;

    public static TApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    /**
     * 登录失效：关闭所有页面并回到登录页
     */
    public static void loginOut(Activity activity) {
        // The loop runs over a copy, so the shared list can change while activities finish without
        // breaking the iteration.
        for (Activity item : new ArrayList<Activity>(ServerConfigs.activityArrayList)) {
            item.finish();
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK starts LoginActivity in a cleared task, so no earlier
        // screen stays under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
