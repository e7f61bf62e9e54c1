/*
 * Lets a signed-in member change their password. findViews looks up the three password fields, the
 * submit text and the toolbar, init reads the member id from TApplication.userBean, and
 * widgetListener wires the listeners. A submit click checks the inputs on the device, shows a
 * modal progress dialog and calls changePwd, which queues the request on RequestExecutor. Both the
 * success and failure callbacks close that dialog. findViews must run before init and
 * widgetListener, because both use the views it sets.
 */
package com.qualetix.yianpei.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;

/***
 * 修改密码
 */
public class ChangePassWordActivity extends BaseFragmentActivity {

    public CustomToolbar toolbar;
    public TextView txt_modify;
    /**
     * Starts false and turns true the first time the confirm field has text. Nothing sets it back,
     * so once enabled the submit stays styled as enabled even if the field is later cleared.
     */
    public boolean isCanModify = false;
    public EditText et_password, et_password_again,et_oldPassword;
    public String memberID = "";//用户id

    /**
     * Created in the submit click just before changePwd is called, so both task callbacks can find
     * and dismiss it.
     */
    public ProgressDialog waittingDialog;


    /**修改密碼*/
    public void changePwd(final String memberId, final String newPassword, final String oldPassword) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return UserBiz.changePwd(memberId, newPassword,oldPassword);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (ChangePassWordActivity.this.waittingDialog.isShowing()) {
                    ChangePassWordActivity.this.waittingDialog.dismiss();
                }
                setResult(RESULT_OK);
                ToastUtil.showToast(ChangePassWordActivity.this, "修改密码成功");
                finish();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (ChangePassWordActivity.this.waittingDialog.isShowing()) {
                    ChangePassWordActivity.this.waittingDialog.dismiss();
                }
                ToastUtil.showToast(ChangePassWordActivity.this, responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(ChangePassWordActivity.this);
            }
        });
    }


    @Override
    public void initGetData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void findViews() {
        et_password = findViewById(R.id.activity_change_password_register_et_password);
        et_password_again = findViewById(R.id.activity_change_password_register_et_password_again);
        et_oldPassword = findViewById(R.id.activity_change_password_register_et_oldPassword);

        txt_modify = findViewById(R.id.activity_change_password_txt_modify);
        toolbar = findViewById(R.id.activity_change_password_register_toolbar);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("修改密码");
        // Stored as a string because changePwd and UserBiz.changePwd take string arguments.
        memberID = String.valueOf(TApplication.userBean.getMemberId());
    }

    @Override
    public void widgetListener() {
        et_password_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, but the isCanModify guard means the enabled background
                // and white text are applied only once, on the first non-empty text.
                if (s.length() > 0 && !isCanModify) {
                    isCanModify = true;
                    txt_modify.setBackgroundResource(R.drawable.bg_button_login_enable);
                    txt_modify.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        toolbar.setMainLeftArrow(toolbar, this);

        txt_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPassword = et_password.getText().toString();
                String confirmPassword = et_password_again.getText().toString();
                String oldPassword = et_oldPassword.getText().toString();

                // Checks run in this order and stop at the first failure: the three empty checks,
                // then the mismatch, then the length rule. Example: old "abc" with new and confirm
                // both "abcdef" passes the first four checks, then fails the length rule because
                // the old password has only 3 characters.
                if (TextUtils.isEmpty(oldPassword)){
                    ToastUtil.showToast(ChangePassWordActivity.this, "旧密码不能为空");
                }else if (TextUtils.isEmpty(newPassword)){
                    ToastUtil.showToast(ChangePassWordActivity.this, "新密码不能为空");
                }else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.showToast(ChangePassWordActivity.this, "确认密码不能为空");
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.showToast(ChangePassWordActivity.this, "新密码和确认密码不一致");
                } else if (newPassword.length() < 6 || confirmPassword.length() < 6 || oldPassword.length()<6) {
                    ToastUtil.showToast(ChangePassWordActivity.this, "密码位数不能小于6位，请重新填写");
                } else {
                    if (isCanModify) {
                        // Indeterminate and not cancelable, so the user cannot dismiss it while
                        // the request is running.
                        waittingDialog = ProgressDialog.show(ChangePassWordActivity.this, null, "数据提交中，请稍候...", true, false);
                        changePwd(memberID, newPassword,oldPassword);
                    }
                }
            }
        });

    }
}
