/*
 * Lets a logged-in user move the account to a new phone number. The user requests an SMS code for
 * the new number; on success a 60-second TimeCount writes the remaining seconds onto the same
 * button and re-enables it when done. Submitting sends the member id, current password, new number
 * and code, and success logs the user out. ButterKnife binds the views in findViews and unbinds
 * them in onDestroy, which also cancels any running countdown.
 */
package com.qualetix.yianpei.activities;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;

/**
 * 描述: 更新手机号码
 */
public class UpdatePhoneActivity extends BaseActivity {


    /**
     * Filled by UpdatePhoneActivity_ViewBinding, which assigns these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.activity_verify_phone_et_telphone)
    public EditText etTelphone;

    @BindView(R.id.activity_verify_phone_txt_getVerificationCode)
    public TextView txtGetVerificationCode;

    @BindView(R.id.activity_ok)
    public TextView activity_ok;

    @BindView(R.id.activity_verify_txt_second)
    public TextView txt_second;

    @BindView(R.id.activity_verify_phone_et_getVerificationCode)
    public EditText et_getVerificationCode;

    @BindView(R.id.activity_et_login_password)
    public EditText et_login_password;

    @BindView(R.id.activity_toolbar)
    public CustomToolbar toolbar;

    /**
     * Turns true the first time the code field gets text and gates the submit button's handler.
     */
    public boolean isCanNext = false;
    public Unbinder unbinder;

    public TimeCount timehandle;
    /**
     * Total countdown in milliseconds: 60 × 1000 = 60000.
     */
    public int DELYED = 60 * 1000;     // 一分钟

    public final int REQUEST_CODE = 1;


    /**
     * 布局ID
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_update_phone;
    }

    /**
     * 查找View
     */
    @Override
    public void findViews() {
        // Binding has to happen before init and widgetListener touch any view; the returned
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 初始化部分UI
     */
    @Override
    public void init() {
        toolbar.setMainTitle("修改手机号码");
        toolbar.setMainLeftArrow(toolbar, this);
    }

    /**
     * 初始化需要的数据
     */
    @Override
    public void initGetData() {

    }

    /**
     * 页面加载完成后进行监听
     */
    @Override
    public void widgetListener() {
        et_getVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (!isCanNext) {
                        isCanNext = true;
                        activity_ok.setBackgroundResource(R.drawable.bg_button_login_enable);
                        activity_ok.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null; cancelling the timer then stops later ticks from
        // writing to those views.
        unbinder.unbind();
        if (timehandle != null) {
            timehandle.cancel();
            timehandle = null;
        }
    }

    @OnClick({R.id.activity_verify_phone_txt_getVerificationCode, R.id.activity_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_verify_phone_txt_getVerificationCode:
                // Disabled at once so repeated taps cannot send several requests; it is enabled
                // again on failure or when the countdown ends. The number is sent without any
                // format check.
                txtGetVerificationCode.setEnabled(false);
                GetVerificationCode(etTelphone.getText().toString());

                break;
            case R.id.activity_ok:
                if (isCanNext) {
                    String phone = etTelphone.getText().toString();
                    String verCode = et_getVerificationCode.getText().toString();
                    String powd = et_login_password.getText().toString();

                    // Empty fields are checked before the password length. The member id comes
                    // from the app-wide user bean and is turned into a string with String.valueOf.
                    if (phone.equals("") || verCode.equals("") || powd.equals("")) {
                        ToastUtil.showToast(UpdatePhoneActivity.this, "请将信息填写完整后提交");
                    } else if (powd.length() < 6) {
                        ToastUtil.showToast(UpdatePhoneActivity.this, "密码不能小于6位，请重新填写");
                    } else
                        updateTel(String.valueOf(TApplication.userBean.getMemberId()), powd, phone, verCode);

                }
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    public void GetVerificationCode(final String mobile) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(UpdatePhoneActivity.this);
            }

            @Override
            public void onFail(ResponseBean rb) {
                // A reply can arrive after the screen is destroyed and its views unbound to null,
                // so both callbacks return early in that case.
                if (isDestroyed()) return;
                txtGetVerificationCode.setEnabled(true);
                ToastUtil.showToast(UpdatePhoneActivity.this, rb.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean rb) {
                if (isDestroyed()) return;
                // A new timer is started for each successful send, ticking once a second for
                // DELYED milliseconds.
                timehandle = new TimeCount(DELYED, 1000);
                timehandle.start();
                txt_second.setVisibility(View.VISIBLE);
                ToastUtil.showToast(UpdatePhoneActivity.this, "已发送");

            }

            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.sendVerCode(mobile);
            }
        });
    }

    /**
     * 更新用户手机号码
     *
     * @param memberId    用户ID
     * @param oldPassword 密码
     * @param mobile      修改后的手机号码
     * @param verCode     验证码
     */
    public void updateTel(final String memberId, final String oldPassword, final String mobile, final String verCode) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(UpdatePhoneActivity.this);
            }

            @Override
            public void onFail(ResponseBean rb) {
                ToastUtil.showToast(UpdatePhoneActivity.this, rb.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean rb) {
                ToastUtil.showToast(context, "已更新手机号码，请重新登录");
                // The user is logged out right after the toast, so the next session starts with a
                // fresh login.
                TApplication.loginOut(UpdatePhoneActivity.this);
            }

            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.updateTel(memberId, oldPassword, mobile, verCode);
            }
        });
    }

    /**
     * An inner (non-static) class, so the timer can reach the activity's button and seconds label.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's label and enabled state and hides the seconds label, ready for
            // another request.
            txtGetVerificationCode.setEnabled(true);
            txtGetVerificationCode.setText("获取验证码");
            txt_second.setVisibility(View.GONE);
            timehandle.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows "59".
            txtGetVerificationCode.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

}
