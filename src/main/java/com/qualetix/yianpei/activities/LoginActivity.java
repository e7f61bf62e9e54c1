/*
 * Runs the login screen, with two paths: account and password, or WeChat authorization. For the
 * account path, the text watchers keep strUserName, strPassword and isCanLogin up to date. The
 * login button checks the input, shows waittingDialog and calls toLogin. toLogin's success
 * callback saves the account to shared preferences and posts TO_GET_USER_INFO to handler. handler
 * calls getUserInfo, which stores the user globally and posts GO_HOME to open MainTabActivity. For
 * WeChat, the button sends an auth request, onReceive gets the resulting broadcast, and
 * getAccessToken exchanges the code for a token and then profile data. A double back press within
 * one second exits the process.
 */
package com.qualetix.yianpei.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zalnolor.baseproject.activity.BaseImageActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.DeviceIdUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualetix.yianpei.MainTabActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.LoginBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.OkHttpUtils;
import com.qualetix.yianpei.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen setup hooks come from the base activity; the broadcast hooks onReceive and
 * setFilterActions deliver the WeChat authorization result.
 */
public class LoginActivity extends BaseImageActivity {
    public TextView btn_toLogin;
    public EditText et_userName;
    public EditText et_password;
    public TextView txt_toRegister;
    public ImageView img_passwordShow;
    public LinearLayout llayout_toLogin;
    public TextView txt_modifyPassword;
    public TextView txt_xieyi;
    public ImageView img_appLogo;
    public Button wx_login;
    public ProgressDialog waittingDialog;
    /**
     * Set by the first back press and cleared again by a timer task after 1000 ms; a second press
     * while it is true exits the app.
     */
    public boolean isQuit = false;
    /**
     * Runs the isQuit reset tasks on its own thread; it is cancelled in onDestroy, so no task runs
     * after the screen is gone.
     */
    public Timer timer = new Timer();

    /**
     * Message codes for handler; TO_GET_USER_INFO messages carry the member id as a String in obj.
     */
    public final int GO_HOME = 0x01;
    public final int TO_GET_USER_INFO=0x02;
    public boolean isShowPassword = false;
    /**
     * True only while both trimmed inputs are non-empty; the login button ignores taps while it is
     * false.
     */
    public boolean isCanLogin = false;
    /**
     * Filled with trimmed text by the watchers, but the login click overwrites both strings with
     * the untrimmed field text.
     */
    public String strUserName = "";
    public String strPassword = "";
    //微信
    private void  getAccessToken(String code){
        // First step of the WeChat chain: the authorization code from onReceive goes into the
        // token URL, and the callback below makes the second request for the profile.
        StringBuffer sb=new StringBuffer();
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token");
        sb.append("?appid=").append("YOUR_WECHAT_APP_ID");
        sb.append("&secret=").append("YOUR_WECHAT_APP_SECRET");
        sb.append("&code=").append(code);
        sb.append("&grant_type=").append("authorization_code");
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String tokenJson) {
                // Declared outside the try so that the profile URL can use them; the catch
                // returns, so they are read only after both keys were parsed.
                String openId=null;
                String accessToken=null;
                try {
                    JSONObject jsStr=new JSONObject(tokenJson);
                     // getString throws JSONException when the key is absent, so a reply without
                     // access_token or openid ends in the failure toast instead of a second
                     // request.
                     accessToken=jsStr.getString("access_token");
                     openId=jsStr.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String getUserInfo="https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+openId;

                // The nested request runs only after the token reply parsed; each of its failures
                // shows the same failure toast.
                OkHttpUtils.get(getUserInfo, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String userinfo) {
                        // Parsed separately from the block below, so a missing openid only loses
                        // the toast and does not stop the field reads that follow.
                        try {
                            JSONObject jsStr=new JSONObject(userinfo);
                            ToastUtil.showToast(LoginActivity.this,"openid="+jsStr.getString("openid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Each getString throws on a missing key, so if one field such as unionid
                        // is absent, the reads after it are skipped and the exception is only
                        // printed.
                        try {
                            JSONObject jsStr=new JSONObject(userinfo);
                            String openid=jsStr.getString("openid");
                            String nickname=jsStr.getString("nickname");
                            String sex=jsStr.getString("sex");
                            String city=jsStr.getString("city");
                            String province=jsStr.getString("province");
                            String country=jsStr.getString("country");
                            String headimgurl=jsStr.getString("headimgurl");
                            String unionid=jsStr.getString("unionid");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        };

        // The token request is sent last, once both callbacks exist; from here on, control
        // continues only inside the callbacks.
        OkHttpUtils.get(sb.toString(),resultCallback);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void findViews() {
        // Every field that widgetListener and the login flow use is looked up here, so each id
        // must exist in activity_login.
        btn_toLogin=findViewById(R.id.activity_login_btn_toLogin);
        et_userName=findViewById(R.id.activity_login_et_userName);
        et_password=findViewById(R.id.activity_login_et_password);
        txt_toRegister=findViewById(R.id.activity_login_txt_toRegister);
        img_passwordShow=findViewById(R.id.activity_login_img_passwordShow);
        llayout_toLogin=findViewById(R.id.activity_login_llayout_toLogin);
        txt_modifyPassword=findViewById(R.id.activity_login_txt_modifyPassword);
        txt_xieyi=findViewById(R.id.activity_login_txt_xieyi);
        img_appLogo=findViewById(R.id.activity_login_img_appLogo);
        wx_login=findViewById(R.id.wx_login);

    }

    @Override
    public void init() {

    }

    @Override
    public void initGetData() {

    }

    @Override
    public void widgetListener() {
        txt_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(LoginActivity.this, AgreementActivity.class);
            }
        });

        txt_modifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(LoginActivity.this,VerifyPhoneActivity.class);
            }
        });

        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Trimmed so that input of only spaces does not enable the button; the enable
                // state is then recomputed from both strings.
                strUserName="" + et_userName.getText().toString().trim();
                isCanLogin();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same as the user name watcher: the trimmed password feeds the shared enable
                // check.
                strPassword="" + et_password.getText().toString().trim();
                isCanLogin();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        img_passwordShow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap flips the flag and swaps both the eye icon and the input type.
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    img_passwordShow.setBackgroundResource(R.mipmap.icon_eye_visible);
                    // The visible-password variation shows the characters; setSelection then
                    // places the cursor after the last character once the input type has changed.
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_password.setSelection(et_password.getText().length());
                } else {
                    img_passwordShow.setBackgroundResource(R.mipmap.icon_eye_invisible);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_password.setSelection(et_password.getText().length());
                }
            }
        });

        txt_toRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(LoginActivity.this, RegisterActivity.class);
            }
        });

        btn_toLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The fields are read again untrimmed, so the length check counts spaces. For
                // example, "  abc  " trims to "abc", which enables the button, but its raw length
                // of 7 passes the 6 to 20 check.
                if (isCanLogin) {
                    strUserName = et_userName.getText().toString();
                    strPassword = et_password.getText().toString();

                    if (TextUtils.isEmpty(strUserName)) {
                        ToastUtil.showLongToast(
                                LoginActivity.this,
                                ResourceUtil.getString(TApplication.context,
                                        R.string.exception_login_userNameIsEmpty));
                    } else if (TextUtils.isEmpty(strPassword)) {
                        ToastUtil.showLongToast(
                                LoginActivity.this,
                                ResourceUtil.getString(TApplication.context,
                                        R.string.exception_login_passwordIsEmpty));
                    } else {
                        // Both bounds are inclusive: 5 characters are rejected, while 6 and 20 are
                        // accepted.
                        if (strPassword.length() < 6 || strPassword.length() > 20) {
                            ToastUtil.showLongToast(
                                    LoginActivity.this,
                                    "密码长度需在6~20位之间");
                        } else {
                            // The dialog is indeterminate and cannot be cancelled by the user;
                            // only the toLogin and getUserInfo callbacks dismiss it.
                            waittingDialog = ProgressDialog.show(
                                    LoginActivity.this,
                                    null,
                                    "正在登录，请稍候...",
                                    true, false);
                            toLogin(strUserName, strPassword);
                        }
                    }
                }
            }
        });

        wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WeChat API object is created once and kept on TApplication, so later taps
                // and other screens reuse it.
                if (TApplication.api  == null) {
                    TApplication.api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", true);
                }

                // Without the WeChat app, the request is never sent and a long toast explains why.
                if (!TApplication.api.isWXAppInstalled()) {
                    Toast.makeText(LoginActivity.this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_LONG).show();
                    return;
                }

                // The result of this request does not come back here; it arrives as a broadcast
                // that onReceive handles.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";//只是请求个人信息(上限权限)
                req.state = "wechat_sdk_demo_test";
                TApplication.api.sendReq(req);


            }
        });



    }

    private void isCanLogin() {
        // Compares with the empty string after trimming, so the button background and the flag
        // always agree with the current field contents.
        if (!strUserName.equals("") && !strPassword.equals("")) {
            isCanLogin = true;
            llayout_toLogin
                    .setBackgroundResource(R.drawable.bg_button_login_enable);
        } else {
            isCanLogin = false;
            llayout_toLogin
                    .setBackgroundResource(R.drawable.bg_button_login);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // First press: show the exit hint and schedule the reset. For example, presses at 0 s
            // and 0.6 s exit the app, while presses at 0 s and 1.5 s just show the hint twice.
            if (isQuit == false) {
                isQuit = true;
                ToastUtil.showLongToast(this, ResourceUtil.getString(this, R.string.hint_exit_program));

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                timer.schedule(task, 1000);
            } else {
                // finish closes the screen, and System.exit then ends the whole process.
                finish();
                System.exit(0);
            }
            // The back event is consumed, so the first press does not close the activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created with the no-argument Handler, so it runs on the looper of the thread that builds the
     * activity; the task callbacks post here to move between login steps.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_HOME:
                    Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                    // The extra's key and value are the same string, and the start flag is passed
                    // to the main tab screen.
                    intent.putExtra("needShowRenzhengDialog","needShowRenzhengDialog");
                    startActivity(intent);
                    break;
                case TO_GET_USER_INFO:
                    // The cast relies on toLogin putting the member id String into obj.
                    String memberId = (String) msg.obj;
                    getUserInfo(memberId);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Second step of the account login: fetches the full user record for the member id returned by
     * the login call.
     */
    public void getUserInfo(final String memberId) {
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.getUserInfo(memberId);
            }

            @Override
            public void onSuccess(ResponseBean mResponse) {
                // The toLogin success path normally closes the dialog already, so it is dismissed
                // only if still showing.
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                UserBean userBean = (UserBean) mResponse.getData();
                if (userBean != null) {
                    // The global user gets the password from the field as it is now, not the value
                    // sent to the login request.
                    TApplication.userBean = userBean;
                    userBean.setPassword(et_password.getText().toString());
                     // Going home is posted through handler, and this activity is not finished, so
                     // it remains in the back stack.
                     handler.sendEmptyMessage(LoginActivity.this.GO_HOME);

                }
            }

            @Override
            public void onFail(ResponseBean mResponse) {
                // The server message is shown as is; the dialog is closed so the user can try
                // again.
                ToastUtil.showToast(LoginActivity.this,
                        mResponse.getMessage());
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
            }

            @Override
            public void loginOut() {

            }
        });
    }

    /**
     * 登陆
     *
     * @param username
     * @param password
     */
    public void toLogin(final String username, final String password) {
        String equipmentNo = DeviceIdUtil.getDeviceId(LoginActivity.this);
        // Queued on RequestExecutor: sendRequest performs the login call, and onSuccess or onFail
        // then handle the ResponseBean.
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.onLogin(username, password);
            }

            @Override
            public void onSuccess(ResponseBean mResponse) {
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                // If the data is null, nothing is saved and no user info is requested; the dialog
                // is already closed, so the user stays on this screen.
                LoginBean loginBean = (LoginBean) mResponse.getData();
                if (loginBean != null) {
                    // Three writes go to the same preference file, named by sp_user_info: the user
                    // name as typed, and the mobile and equipment number from the login reply.
                    SpUtil.getSpUtil(
                            LoginActivity.this,
                            ResourceUtil
                                    .getString(TApplication.context,
                                            R.string.sp_user_info),
                            Context.MODE_PRIVATE)
                            .putSPValue(
                                    ResourceUtil.getString(
                                            TApplication.context,
                                            R.string.sp_user_name), username);

                    SpUtil.getSpUtil(
                            LoginActivity.this,
                            ResourceUtil
                                    .getString(TApplication.context,
                                            R.string.sp_user_info),
                            Context.MODE_PRIVATE)
                            .putSPValue(
                                    ResourceUtil.getString(
                                            TApplication.context,
                                            R.string.sp_mobile),
                                    loginBean.getMobile());
                    SpUtil.getSpUtil(
                            LoginActivity.this,
                            ResourceUtil
                                    .getString(TApplication.context,
                                            R.string.sp_user_info),
                            Context.MODE_PRIVATE)
                            .putSPValue(
                                    ResourceUtil.getString(
                                            TApplication.context,
                                            R.string.sp_equipmentNo),
                                    loginBean.getEquipmentNo());

                    // The member id goes through handler to getUserInfo, which chains the second
                    // request.
                    Message message = new Message();
                    message.what = TO_GET_USER_INFO;
                    message.obj = loginBean.getMemberId();
                    handler.sendMessage(message);

                }
                // The push switch defaults to 1 when never set, so push tags are applied unless
                // the user turned the switch off.
                int open = SpUtil.getSpUtil(
                        LoginActivity.this,
                        ResourceUtil.getString(TApplication.context, R.string.sp_user_info),
                        MODE_PRIVATE).getSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_user_push), 1);

                //根据用户开关发送推送
                if (open == 1 && loginBean != null) {
                    //设置推送消息(取得Tag的值)
                    Set<String> sets = new HashSet<>();
                    // The tag set holds only the equipment number; 1 is the sequence number passed
                    // with the JPush setTags call.
                    sets.add(loginBean.getEquipmentNo());
                    int sequence = 1;
                    JPushInterface.setTags(LoginActivity.this, sequence, sets);
                }

            }

            @Override
            public void onFail(ResponseBean mResponse) {
                // Shows the server's failure message and releases the dialog that the login click
                // opened.
                ToastUtil.showToast(LoginActivity.this,
                        mResponse.getMessage());
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread and drops any pending isQuit reset.
        timer.cancel();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The action string must match the one added in setFilterActions; other broadcasts only
        // reach the base class.
        if (intent.getAction().equals("com.zalnolor.yianpei.actionweixinGetLoginOpenId")) {
            // A missing state gives -1, which matches no case, so nothing happens.
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                // 用户换取openid的code，可以通过code获取access_token和openid
                case BaseResp.ErrCode.ERR_OK:
                    // The extra under this key is treated as the authorization code for the token
                    // exchange.
                    String code = intent.getStringExtra("wx_open_id");
                    getAccessToken(code);
                    Log.d("微信授权回调", "onResp: 成功 ");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.toastNormal("您已取消微信授权登录");
                    Log.d("微信授权回调", "onResp: 用户取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.toastNormal("您的微信授权登录被拒绝");
                    Log.d("微信授权回调", "onResp: 发送请求被拒绝");
                    break;
            }
        }
    }

    @Override
    public void setFilterActions() {
        super.setFilterActions();
        // Adds the WeChat action to the base class filter so that those broadcasts reach
        // onReceive.
        filter.addAction("com.zalnolor.yianpei.actionweixinGetLoginOpenId");

    }
}
