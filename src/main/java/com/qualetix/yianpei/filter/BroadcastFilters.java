/*
 * Collects broadcast action strings for the app on top of the base project's filter constants, so
 * inherited and local actions are both reachable through this class. Receivers match an action by
 * exact string, so the sending and the listening side must both use these constants. The values do
 * not share one exact pattern: some have "action." before the name, most run "action" straight
 * into it, and one uses a different package prefix.
 */
package com.qualetix.yianpei.filter;

import com.zalnolor.baseproject.filter.BaseBroadcastFilters;

/**
 * Static fields of BaseBroadcastFilters can also be read through this subclass name.
 */
public class BroadcastFilters extends BaseBroadcastFilters{
    /**
     * DK在线人脸注册，获取图片
     */
    public static final String STUDY_PLATFORM_GET_PIC = "com.zalnolor.yianpei.actionstudyPlatformGetPic";

    /**
     * Unlike most values here, this one has a dot after "action" followed by another "action_"
     * segment.
     */
    public static final String ACTION_UPDATE_APP = "com.zalnolor.yianpei.action.action_updateAPP";
    /**
     * 改变主界面的TAB页显示，旧的
     */
    public static final String ACTION_CHANGE_NOT_MAIN_TAB = "com.zalnolor.yianpei.actionchangeNotMainTab";

    /**
     * Study-tab switch action; the value has no separator after "action", so retyping the string
     * by hand risks a mismatch.
     */
    public static final String ACTION_CHANGE_STUDY_TAB = "com.zalnolor.yianpei.actionchangeStudyTab";

    /**
     * Main-tab switch action, alongside the not-main-tab action above.
     */
    public static final String ACTION_CHANGE_MAIN_TAB = "com.zalnolor.yianpei.actionchangeMainTab";

    /**
     * 主界面底部选项栏显示
     */
    public static final String MAIN_TABBAR_SHOW="com.zalnolor.yianpei.actionmainTabbarShow";
    /**
     * 主界面底部选项栏隐藏
     */
    public static final String MAIN_TABBAR_HIDE="com.zalnolor.yianpei.actionmainTabbarHide";
    /**
     * 回到主页面当前栏目
     */
    public static final String BACK_TO_HOME_MINE_TAB="com.zalnolor.yianpei.actionbackToMineFragment";
    /**
     * 当前平台不存在
     */
    public static final String ACTION_NO_PLATFORM="com.zalnolor.zhengpeitong.actionchangeNotplatform";
    /**
     * DK播放错误返回报错信息
     */
    public static final String ACTION_ERROR_MESSAGE="com.zalnolor.yianpei.actionerrormessage";
    /**
     * 获取当前播放时间
     */
    public static final String ACTION_GET_PALY_TIME="com.zalnolor.yianpei.actiongetPlayTime";
    /**
     * DK播放器操作
     */
    public static final String ACTION_VIDEO_OPERATION="com.zalnolor.yianpei.actionvideoOperation";
    /**
     * DK播放器全屏操作
     */
    public static final String ACTION_PLAY_SOURCES_REMOTE="com.zalnolor.yianpei.actionplaySourcesRemote";

    /**
     * 弹窗销毁
     */
    public static final String ACTION_DIALOG_DESTORY="com.zalnolor.yianpei.actiondialogDestroy";
    /**
     * 实名认证成功
     */
    public static final String ACTION_AUTH_SUCCESS="com.zalnolor.yianpei.actionauthSuccess";
    /**
     * 实名认证失败
     */
    public static final String ACTION_AUTH_FAIL="com.zalnolor.yianpei.actionauthFail";
    /**
     * DK在线人脸注册，获取二维码信息
     */
    public static final String STUDY_PLATFORM_GET_QRCODE_MSG = "com.zalnolor.yianpei.actionstudyPlatformGetQRmsg";
    /**
     * DK在线人脸注册，获取百度在线人脸验证活体检测
     */
    public static final String STUDY_PLATFORM_GET_BAIDU_FACELIVE = "com.zalnolor.yianpei.actionstudyPlatformGetBaiduFacelive";
    /**
     * 微信登录获取openId
     */
    public static final String ACTION_WEIXIN_LOGIN_GET_OPENID = "com.zalnolor.yianpei.actionweixinGetLoginOpenId";

    /**
     * MyFragment listens for this; the intent carries the image string under the
     * bundle_upload_image_key resource key, which MyFragment then uploads.
     */
    public static final String ACTION_REFRESH_HEAD_SCUESS = "com.zalnolor.yianpei.actionrefresh_head_sucess";

    /**
     * MyFragment listens for this and re-fetches user info, refreshing the shown auth state.
     */
    public static final String ACTION_REFRESH_REAL_AUTH = "com.zalnolor.yianpei.actionrefresh_real_auth";
}
