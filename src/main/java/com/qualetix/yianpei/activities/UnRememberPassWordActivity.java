/*
 * Last step of the forgotten-password flow. The phone number and verification code arrive as
 * intent extras, and the user types a new password twice. The submit text turns to its enabled
 * style the first time the confirm field gets text. On click the inputs are checked in a fixed
 * order, a progress dialog is shown, and a request is queued on RequestExecutor. Success returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.qualetix.yianpei.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.biz.UserBiz;

/**
 * 描述: 创建密码  Activity
 */
public class UnRememberPassWordActivity extends BaseFragmentActivity {

    public EditText et_password;
    public EditText et_password_again;
    public TextView txt_modify;

    /**
     * Becomes true the first time the confirm field is non-empty and stays true even if it is
     * cleared later; the click handler's own checks catch an empty field.
     */
    public boolean isCanModify = false;

    /**
     * Defaults to an empty string; if the extras are absent or lack a key, the value stays empty
     * or becomes null, and TextUtils.isEmpty rejects both on submit.
     */
    public String telphone = "";
    public String verificationCode ="";

    public ProgressDialog waittingDialog;
    public ImageView back_img;

    /**
     * 布局ID
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_unremember_password;
    }

    /**
     * 查找View
     */
    @Override
    public void findViews() {
        et_password = findViewById(R.id.activity_unremember_password_register_et_password);
        et_password_again = findViewById(R.id.activity_unremember_password_register_et_password_again);
        txt_modify = findViewById(R.id.activity_unremember_password_txt_modify);
        back_img = findViewById(R.id.back_img);
    }

    /**
     * 初始化部分UI
     */
    @Override
    public void init() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so the caller gets the default RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * 初始化需要的数据
     */
    @Override
    public void initGetData() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Keys come from string resources and must match those used by the screen that built
            // the intent.
            telphone = args.getString(ResourceUtil.getString(this, R.string.intent_telphone_key));
            verificationCode= args.getString(ResourceUtil.getString(this, R.string.intent_verificationCode_key));
        }

    }

    /**
     * 页面加载完成后进行监听
     */
    @Override
    public void widgetListener() {

        et_password_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first non-empty change restyles the button; later edits skip it because
                // the flag is already set.
                if (s.length() > 0) {
                    if (!isCanModify) {
                        isCanModify = true;
                        txt_modify.setBackgroundResource(R.drawable.bg_button_login_enable);
                        txt_modify.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txt_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = et_password.getText().toString();
                String rePassword = et_password_again.getText().toString();
                // Checks stop at the first failure with a toast: phone, code, password empty,
                // password length, confirm empty, then match. For example "abc12" (5 chars) fails
                // the length check, and "abc123" with confirm "abc124" fails the match check.
                if (TextUtils.isEmpty(telphone)) {
                    ToastUtil.showToast(UnRememberPassWordActivity.this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtil.showToast(UnRememberPassWordActivity.this, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(UnRememberPassWordActivity.this, "输入密码不能为空");
                    return;
                }
                // Accepted length is 6 to 20 characters inclusive.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.showToast(UnRememberPassWordActivity.this, "密码长度需在6~20位之间");
                    return;
                }
                if (TextUtils.isEmpty(rePassword)) {
                    ToastUtil.showToast(UnRememberPassWordActivity.this, "再次输入密码不能为空");
                    return;
                }
                if (!password.equals(rePassword)) {
                    ToastUtil.showToast(UnRememberPassWordActivity.this, "两次密码不一致");
                    return;
                }
                if (password.length() < 6) {
                    ToastUtil.showToast(UnRememberPassWordActivity.this, "密码位数不能小于6位，请重新填写");
                    return;
                }
                // When the flag is still false nothing happens and no toast is shown. The dialog
                // is created before the request because both callbacks dismiss it.
                if (isCanModify) {
                    waittingDialog = ProgressDialog.show(UnRememberPassWordActivity.this, null,
                            "数据提交中，请稍候...", true, false);
                    setNewPassword(telphone, verificationCode, password);
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 忘记密码，设置新密码
     *
     * @param mobile      手机号
     * @param verCode     验证码
     * @param newPassword 新密码
     */
    public void setNewPassword(final String mobile, final String verCode, final String newPassword) {
        // sendRequest performs the UserBiz call, and the executor then calls onSuccess or onFail
        // with the response. Both callbacks read waittingDialog without a null check, so a caller
        // must create the dialog first, as the click handler does.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onFail(ResponseBean rb) {
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                // Shows the server's message text directly to the user.
                ToastUtil.showToast(UnRememberPassWordActivity.this, rb.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean rb) {
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                // The result is set before finish so the calling screen receives RESULT_OK.
                UnRememberPassWordActivity.this.setResult(RESULT_OK);
                ToastUtil.showToast(UnRememberPassWordActivity.this, "修改密码成功");
                UnRememberPassWordActivity.this.finish();
            }

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.setNewPassword(mobile, verCode, newPassword);
            }

            @Override
            public void loginOut() {

            }
        });
    }
}
