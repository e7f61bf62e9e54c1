/*
 * Registration screen: it validates the name, ID number, mobile, password and verification code,
 * then sends a registration request and, on success, chains a login, a user-info fetch and a jump
 * to the main tabs. Each network call is a BaseTask queued on RequestExecutor. The success
 * callbacks post messages to the handler, and the handler starts the next step, so the order is
 * register, then login, then user info, then home. The waittingDialog opened when registration is
 * submitted is shared by the whole chain and is dismissed by a later failure or by the final
 * user-info success. A separate verification-code request disables its button, and once the code
 * is sent a TimeCount countdown shows the remaining seconds until the button is usable again.
 */
package com.qualetix.yianpei.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalnolor.baseproject.activity.BaseImageActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.DeviceIdUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.MainTabActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.LoginBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 注册页
 */

public class RegisterActivity extends BaseImageActivity implements TextWatcher {
    public TextView txt_toRegister;//注册
    public EditText et_userName;//手机号
    public TextView txt_getVerificationCode;//获取验证码
    public EditText et_verCode;//验证码
    public EditText et_password;//密码
    public ImageView img_passwordShow;//密码显示/隐藏

    public EditText et_name;//姓名
    public EditText et_idCard;//身份证
    public LinearLayout llayout_toRegister;

    public TextView txt_xieyi;//用户协议
    public CustomToolbar toolbar;

    /**
     * Created only by the register click and then reused by the register, login and user-info
     * callbacks, which dismiss it when it is still showing.
     */
    public ProgressDialog waittingDialog;
    /**
     * Countdown started after each successful code request and cancelled in onDestroy.
     */
    public TimeCount timehandle;
    /**
     * Visible only while the countdown runs; onFinish hides it again.
     */
    public TextView txt_second;

    public ImageView back_img;
    /**
     * Countdown length in milliseconds; with the 1000 ms tick used in GetVerificationCode it gives
     * 60 one-second steps.
     */
    public int DELYED = 60000;
    /**
     * Map keys used to carry the phone number and password from the register success callback to
     * the handler's REGISTER_SUCCESS case.
     */
    public String USER_NAME_KEY = "userName";
    public String PASSWORD_KEY = "password";
    /**
     * Handler message codes in chain order: 1 registration done (start login), 2 login done (fetch
     * user info), 3 user info stored (open the main tabs).
     */
    public static final int REGISTER_SUCCESS = 1;
    public final int GO_HOME = 3;
    public final int TO_GET_USER_INFO = 2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void findViews() {
        txt_toRegister = findViewById(R.id.activity_register_txt_register);
        et_userName = findViewById(R.id.activity_register_et_userName);
        txt_getVerificationCode = findViewById(R.id.activity_register_txt_getVerificationCode);
        et_verCode = findViewById(R.id.activity_register_et_verCode);
        et_idCard = findViewById(R.id.activity_register_et_idCard);
        et_name = findViewById(R.id.activity_register_et_name);
        et_password = findViewById(R.id.activity_register_et_password);
        img_passwordShow = findViewById(R.id.activity_register_img_passwordShow);
        llayout_toRegister = findViewById(R.id.activity_register_llayout_toRegister);
        txt_xieyi = findViewById(R.id.activity_register_txt_xieyi);
        txt_second = findViewById(R.id.activity_register_txt_second);
        back_img = findViewById(R.id.back_img);
    }

    @Override
    public void init() {
    }

    @Override
    public void initGetData() {

    }

    /**
     * Tracks whether the password field currently shows plain text; it starts hidden to match the
     * default eye icon.
     */
    public boolean isShowPassword = false;

    @Override
    public void widgetListener() {
        txt_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startActivity(RegisterActivity.this, AgreementActivity.class);
            }
        });
        img_passwordShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the state and swaps both the icon and the input type together, so
                // they cannot get out of step.
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    img_passwordShow.setBackgroundResource(R.mipmap.icon_eye_visible);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Moves the cursor back to the end of the text after the input type changes,
                    // so typing continues where it left off.
                    et_password.setSelection(et_password.getText()
                            .length());
                } else {
                    img_passwordShow.setBackgroundResource(R.mipmap.icon_eye_invisible);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_password.setSelection(et_password.getText()
                            .length());
                }
            }
        });
        txt_toRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and only the first failure is shown. Empty name,
                // empty ID, ID length, empty mobile, empty password, empty code, mobile format,
                // then password length. For example, a 15-character ID stops at the length check
                // with the ID-number message even if the phone is blank.
                if (isCanRegister) {
                    String userName = et_userName.getText().toString();
                    String password = et_password.getText().toString();
                    String verCode = et_verCode.getText().toString();
                    String name = et_name.getText().toString();
                    String idCard = et_idCard.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_userNameIsEmpty));
                    } else if (TextUtils.isEmpty(idCard)) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_idcard));
                    } else if (idCard.length() != 18) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_idcard_num));
                    } else if (TextUtils.isEmpty(userName)) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_telphone));
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_passwordIsEmpty));
                    } else if (TextUtils.isEmpty(verCode)) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_verifyCodeIsEmpty));
                    } else if (!StringUtil.isMobile(userName)) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_userNameIsNotMobie));
                    } else if (password.length() < 6) {
                        ToastUtil.showLongToast(RegisterActivity.this, ResourceUtil.getString(RegisterActivity.this, R.string.exception_login_passwordIsShort));
                    } else {
                        // The last argument makes the dialog non-cancelable, so the user cannot
                        // dismiss it while the request chain runs; only the callbacks close it.
                        waittingDialog = ProgressDialog.show(RegisterActivity.this, null, "正在注册，请稍候...", true, false);
                        toRegister(name, idCard, userName, password, verCode);
                    }
                }

            }
        });
        txt_getVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = et_userName.getText().toString();
                // Only emptiness is checked here; the mobile format check happens later, at
                // register time.
                if (userName.equals("")) {
                    ToastUtil.showToast(RegisterActivity.this, "请先输入手机号");
                } else {
                    // Disabled before the request so repeated taps cannot send several codes. It
                    // is re-enabled by onFail or by the countdown's onFinish.
                    txt_getVerificationCode.setEnabled(false);
                    GetVerificationCode(userName);
                }
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only these three fields are watched; the name and ID fields do not affect the button
        // look.
        et_userName.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
        et_verCode.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public boolean isCanRegister = true;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Re-reads all three fields on every change instead of using the changed text, because any
        // one field can flip the result.
        String mobile = et_userName.getText().toString();
        String password = et_password.getText().toString();
        String yanzhengma = et_verCode.getText().toString();
        // Only the background changes between the disabled and enabled look; clicks are still
        // accepted, and the click handler does its own validation.
        if (mobile.equals("") || password.equals("") || yanzhengma.equals("")) {
            llayout_toRegister.setBackgroundResource(R.drawable.bg_button_login);
        } else {
            llayout_toRegister.setBackgroundResource(R.drawable.bg_button_login_enable);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Queues the registration request. On failure it dismisses the waiting dialog, shows the
     * server message and re-enables the register button. On success it hands the phone and
     * password to the handler so the login runs as the next step.
     */
    private void toRegister(final String name, final String idcard, final String telphone, final String password, final String verifyCode) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(RegisterActivity.this);
            }

            @Override
            public ResponseBean sendRequest() {
                // The argument order differs from this method's parameters: the verification code
                // is passed before the password.
                return UserBiz.toRegister(name, idcard, telphone, verifyCode, password);
            }

            @Override
            public void onFail(ResponseBean result) {
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                ToastUtil.showToast(RegisterActivity.this, result.getMessage());
                txt_toRegister.setEnabled(true);
            }

            @Override
            public void onSuccess(ResponseBean result) {
                // The phone number becomes the login user name, so the login uses exactly the
                // values that were just registered.
                HashMap<String, String> userInfo = new HashMap<>();
                userInfo.put(USER_NAME_KEY, telphone);
                userInfo.put(PASSWORD_KEY, password);
                Message msg = new Message();
                msg.what = REGISTER_SUCCESS;
                msg.obj = userInfo;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Asks the server to send a code to the given number. Success starts a new 60-second countdown
     * and shows the seconds label. Failure re-enables the button straight away so the user can
     * retry.
     */
    public void GetVerificationCode(final String mobile) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(RegisterActivity.this);
            }

            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.sendVerCode(mobile);
            }

            @Override
            public void onFail(ResponseBean result) {
                txt_getVerificationCode.setEnabled(true);
                ToastUtil.showToast(RegisterActivity.this, result.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean result) {
                // A new timer is created for each successful send; DELYED and a 1000 ms interval
                // give one tick per second.
                timehandle = new TimeCount(DELYED, 1000);
                timehandle.start();
                txt_second.setVisibility(View.VISIBLE);
                ToastUtil.showToast(RegisterActivity.this, "已发送");
            }
        });
    }

    /**
     * Countdown that writes the whole seconds left into the code button and restores the button
     * when time runs out.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables and relabels the button that was disabled in the click handler, and hides
            // the seconds label.
            txt_getVerificationCode.setEnabled(true);
            txt_getVerificationCode.setText("获取验证码");
            txt_second.setVisibility(View.GONE);
            timehandle.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, so 42500 ms left shows "42".
            txt_getVerificationCode.setText(millisUntilFinished / 1000 + "");
        }
    }


    /**
     * Logs in with the just-registered credentials, repeating the basic checks first and showing
     * any error with the application context. On success it saves the user name, mobile and
     * equipment number into the user-info preferences and posts TO_GET_USER_INFO with the member
     * id. It also tags the device for push when push is enabled.
     */
    public void toLogin(final String userName, final String password) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showLongToast(TApplication.context, ResourceUtil.getString(TApplication.context, R.string.exception_login_userNameIsEmpty));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showLongToast(TApplication.context, ResourceUtil.getString(TApplication.context, R.string.exception_login_passwordIsEmpty));
        } else if (!StringUtil.isMobile(userName)) {
            ToastUtil.showLongToast(TApplication.context, ResourceUtil.getString(TApplication.context, R.string.exception_login_userNameIsNotMobie));
        } else {
            DeviceIdUtil.getDeviceId(this);
            RequestExecutor.addTask(new BaseTask() {
                @Override
                public void loginOut() {
                    TApplication.loginOut(RegisterActivity.this);
                }

                @Override
                public ResponseBean sendRequest() {
                    return LoginBiz.onLogin(userName, password);
                }

                @Override
                public void onFail(ResponseBean result) {
                    if (waittingDialog.isShowing()) {
                        waittingDialog.dismiss();
                    }
                    ToastUtil.showToast(RegisterActivity.this, result.getMessage());
                }

                @Override
                public void onSuccess(ResponseBean result) {
                    SpUtil.getSpUtil(RegisterActivity.this, ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_user_name), userName);
                    LoginBean loginBean = (LoginBean) result.getData();
                    // When the login data is null, no message is posted and the chain stops after
                    // the user name is saved.
                    if (loginBean != null) {
                        SpUtil.getSpUtil(RegisterActivity.this, ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_mobile), loginBean.getMobile());
                        SpUtil.getSpUtil(RegisterActivity.this, ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_equipmentNo), loginBean.getEquipmentNo());
                        Message msg = new Message();
                        msg.obj = loginBean.getMemberId();
                        msg.what = TO_GET_USER_INFO;
                        handler.sendMessage(msg);
                    }

                    // The push flag defaults to 1 when unset, so a new user gets push tags unless
                    // the setting was switched off. The tag set holds only the equipment number,
                    // and 1 is the sequence number passed to JPush.
                    if (loginBean != null && SpUtil.getSpUtil(RegisterActivity.this, ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_user_push), 1) == 1) {
                        Set<String> set = new HashSet<>();
                        set.add(loginBean.getEquipmentNo());
                        JPushInterface.setTags(RegisterActivity.this, 1, set);//以设备号作为极光推送标签
                    }
                }
            });

        }
    }

    /**
     * Fetches the profile for the member id from login. It closes the waiting dialog either way.
     * On success it stores the profile in TApplication.userBean and posts GO_HOME, but only when
     * the returned data is not null.
     */
    public void getUserInfo(final String memberId) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(RegisterActivity.this);
            }

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.getUserInfo(memberId);
            }

            @Override
            public void onFail(ResponseBean result) {
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                ToastUtil.showToast(RegisterActivity.this, result.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean result) {
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                UserBean userBean = (UserBean) result.getData();
                if (userBean != null) {
                    TApplication.userBean = userBean;
                    // The password is taken from the on-screen field at this moment and attached
                    // to the stored profile.
                    userBean.setPassword(et_password.getText().toString());
                    handler.sendEmptyMessage(GO_HOME);
                }
            }
        });
    }

    //注册成功后登录、获取用户信息、进入首页
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler built with no arguments uses the looper of the thread that creates the
            // activity, so each step it starts is queued from that thread in the order the
            // messages arrive.
            switch (msg.what) {
                case REGISTER_SUCCESS:
                    // The object is the map built in toRegister's onSuccess, so both keys are
                    // always present for this message.
                    HashMap<String, String> userInfo = (HashMap<String, String>) msg.obj;
                    String userName = userInfo.get(USER_NAME_KEY).toString();
                    String password = userInfo.get(PASSWORD_KEY).toString();
                    toLogin(userName, password);
                    break;
                case TO_GET_USER_INFO:
                    String memberId = (String) msg.obj;
                    getUserInfo(memberId);
                    break;
                case GO_HOME:
                    Intent intent = new Intent(RegisterActivity.this, MainTabActivity.class);
                    // Tells MainTabActivity, through this string extra, that it came from
                    // registration; this activity is not finished here, so it stays on the back
                    // stack.
                    intent.putExtra("needShowRenzhengDialog",
                            "needShowRenzhengDialog");
                    startActivity(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so no tick or finish callback updates this screen's views
        // after it is destroyed.
        if (timehandle != null) {
            timehandle.cancel();
            timehandle = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
