/*
 * Phone verification screen: the user enters a number, requests an SMS code, types it in and moves
 * on to UnRememberPassWordActivity. The code request runs on RequestExecutor through
 * LoginBiz.sendVerCode. On success a TimeCount countdown of DELYED ms shows on the request button,
 * which stays disabled until the countdown ends or the request fails. ButterKnife binds the views
 * in findViews, and onDestroy unbinds them and cancels the timer; the isDestroyed checks keep late
 * network results away from unbound views. A RESULT_OK from the next screen closes this one as
 * well.
 */
package com.qualetix.yianpei.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseImageActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.configs.TApplication;

public class VerifyPhoneActivity extends BaseImageActivity {

    @BindView(R.id.activity_verify_phone_et_telphone)
    public EditText etTelphone;
    @BindView(R.id.activity_verify_phone_txt_getVerificationCode)
    public TextView txtGetVerificationCode;
    @BindView(R.id.activity_verify_phone_txt_next)
    public TextView txtNext;
    public final int REQUEST_CODE = 1;
    public Unbinder unbinder;
    /**
     * Becomes true once the code field has had any text, and gates the Next click.
     */
    public boolean isCanNext = false;
    public TimeCount timehandle;
    /**
     * Countdown length in ms: 1000 * 60 = 60000, so 60 seconds must pass before the button can
     * request another code.
     */
    public int DELYED = 1000 * 60;

    @BindView(R.id.back_img)
    public ImageView back_img;
    @BindView(R.id.activity_verify_txt_second)
    public TextView txt_second;
    @BindView(R.id.activity_verify_phone_et_getVerificationCode)
    public EditText et_getVerificationCode;

    @Override
    public void initGetData() {

    }

    @Override
    public void findViews() {
        // Assigns every @BindView field and the click handlers; the view fields are null before
        // this runs and again after unbind.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void init() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void widgetListener() {
        et_getVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Enables Next on the first non-empty input; the isCanNext guard applies the
               // enabled background and white text once instead of on every keystroke.
               if (s.length()>0){
                   if (!isCanNext){
                       isCanNext=true;
                       txtNext.setBackgroundResource(R.drawable.bg_button_login_enable);
                       txtNext.setTextColor(Color.parseColor("#ffffff"));
                   }
               }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, such as the one from UnRememberPassWordActivity started with
        // REQUEST_CODE, finishes this screen too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from writing to txtGetVerificationCode,
        // which unbind has just set to null.
        unbinder.unbind();
        if (timehandle != null) {
            timehandle.cancel();
            timehandle = null;
        }

    }

    @OnClick({R.id.activity_verify_phone_txt_getVerificationCode, R.id.activity_verify_phone_txt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_verify_phone_txt_getVerificationCode:
                String telphone = etTelphone.getText().toString();
                // An empty number shows a toast and sends no request.
                if (telphone.equals("")) {
                    ToastUtil.showToast(this, "请填写号码后获取！");
                } else {
                    // 这里设置为不可点击
                    txtGetVerificationCode.setEnabled(false);
                    // The button was disabled just above so that a second request can't start
                    // while one is running or counting down; onFail or TimeCount.onFinish
                    // re-enable it.
                    GetVerificationCode(telphone);
                }
                break;
            case R.id.activity_verify_phone_txt_next:
                if (isCanNext) {
                    // The number and code go to the next screen under keys read from string
                    // resources; the code is not checked here.
                    String phone = etTelphone.getText().toString();
                    String verificationCode = et_getVerificationCode.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString(ResourceUtil.getString(this, R.string.intent_telphone_key), phone);
                    bundle.putString(ResourceUtil.getString(this, R.string.intent_verificationCode_key), verificationCode);
                    IntentUtil.startActivityForResult(this, UnRememberPassWordActivity.class, REQUEST_CODE, bundle);
                }
                break;
        }
    }

    /**
     * 计时器
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left through integer division, e.g. 59400 ms displays "59".
            txtGetVerificationCode.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            // Re-enables the button so a new code can be requested, and hides the seconds label
            // that onSuccess made visible.
            txtGetVerificationCode.setEnabled(true);
            txtGetVerificationCode.setText("获取验证码");
            txt_second.setVisibility(View.GONE);

            //停止计时器
            timehandle.cancel();
        }

    }

    /**
     * 获取验证码
     */
    public void GetVerificationCode(final String mobile) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.sendVerCode(mobile);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The activity may have been destroyed while the request ran, and its views are
                // unbound by then, so the callback returns early.
                if (isDestroyed()) return;
                // 初始化计时器
                timehandle = new TimeCount(DELYED, 1000);
                timehandle.start();
                txt_second.setVisibility(View.VISIBLE);
                ToastUtil.showToast(VerifyPhoneActivity.this, "已发送");

            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (isDestroyed()) return;
                // No countdown was started, so the button is re-enabled right away and the
                // server's message is shown.
                txtGetVerificationCode.setEnabled(true);
                ToastUtil.showToast(VerifyPhoneActivity.this, responseBean.getMessage());

            }

            @Override
            public void loginOut() {
                TApplication.loginOut(VerifyPhoneActivity.this);
            }
        });
    }
}
