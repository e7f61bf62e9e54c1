/*
 * Settings screen: ButterKnife binds the views in findViews and unbinds them in onDestroy, and
 * init fills in the title, the version label and the push switch. Taps open the agreement,
 * contact, policy, phone-change or password-change pages, or ask whether to log out. A confirmed
 * logout sends a request with the current member id and, on success, clears the session through
 * TApplication.loginOut. The push switch stores a 1/0 flag in the user-info preferences and either
 * sets the stored equipment number as the JPush tag or clears all tags; the login flow reads the
 * same flag and equipment number.
 */
package com.qualetix.yianpei.activities;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.liys.lswitch.BaseSwitch;
import com.liys.lswitch.LSwitch;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.dialog.PRogDialog;
import com.qualetix.yianpei.view.CustomToolbar;

import java.util.HashSet;
import java.util.Set;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.activity_setting_toolbar)
    public CustomToolbar toolbar;
    @BindView(R.id.activity_setting_txt_xieyi)
    public TextView txtXieyi;
    @BindView(R.id.activity_setting_txt_callMe)
    public TextView txtCallMe;
    @BindView(R.id.activity_setting_txt_policy)
    public TextView txt_policy;
    @BindView(R.id.activity_setting_txt_modifyPassword)
    public TextView txt_modifyPassword;
    @BindView(R.id.activity_setting_txt_cache)
    public TextView txtCache;
    @BindView(R.id.activity_setting_txt_versionName)
    public TextView txtVersionName;
    @BindView(R.id.lswitch)
    public LSwitch lSwitch;
    /**
     * Returned by ButterKnife.bind and used in onDestroy to release the bound views.
     */
    public Unbinder unbinder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void findViews() {
        // The @BindView fields stay null until this call, so anything that touches them must run
        // after findViews.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("设置");
        toolbar.setMainLeftArrow(toolbar, this);

        //版本号
        String currentVersionName = SystemUtil.getCurrentVersionName(this);
        txtVersionName.setText("V" + currentVersionName);
        // A missing flag reads as 1, so the switch shows push as on for users who never changed
        // it.
        lSwitch.setChecked(SpUtil.getSpUtil(context, ResourceUtil.getString(context, R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_user_push), 1) == 1);//1开启推送 0关闭推送

    }

    @Override
    public void initGetData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class has finished its own teardown.
        unbinder.unbind();
    }


    @OnClick({R.id.activity_setting_txt_xieyi, R.id.activity_setting_txt_modifyPassword, R.id.activity_setting_txt_versionName, R.id.activity_setting_txt_cache, R.id.activity_setting_txt_callMe, R.id.activity_setting_txt_loginOut, R.id.activity_setting_txt_policy, R.id.activity_update_phone})
    public void onViewClicked(View view) {
        // Each id opens one page or the logout dialog. Ids with no matching case fall through to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.activity_setting_txt_xieyi:
                IntentUtil.startActivity(this, AgreementActivity.class);
                break;
            case R.id.activity_setting_txt_callMe:
                IntentUtil.startActivity(this, CallMeActivity.class);
                break;
            case R.id.activity_setting_txt_policy:
                IntentUtil.startActivity(this, PolicyActivity.class);
                break;
            case R.id.activity_setting_txt_loginOut:
                showLoginDialog();
                break;
            case R.id.activity_update_phone:
                IntentUtil.startActivity(this, UpdatePhoneActivity.class);
                break;
            case R.id.activity_setting_txt_modifyPassword:
                IntentUtil.startActivity(this, ChangePassWordActivity.class);
               break;
            default:
                break;
        }
    }

    @Override
    public void widgetListener() {

        // The flag is written before the tags change, so the stored value always reflects the
        // user's last choice.
        lSwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {//开启极光推送
                    SpUtil.getSpUtil(context, ResourceUtil.getString(context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_user_push), 1);//1开启推送 0关闭推送
                    // Reads the equipment number that the login flow saved, so the tag is the same
                    // one that login would set.
                    String equipmentNo = SpUtil.getSpUtil(SettingActivity.this, ResourceUtil.getString(context, R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_equipmentNo), "");
                    Set<String> set = new HashSet<String>();
                    set.add(equipmentNo);
                    // Sequence number 1 matches the one used at login; the call replaces the
                    // device's tags with this one-element set.
                    JPushInterface.setTags(context, 1, set);
                    ToastUtil.showToast(context, "已打开");
                } else {
                    SpUtil.getSpUtil(context, ResourceUtil.getString(context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_user_push), 0);//1开启推送 0关闭推送
                    // Clears every tag for this device, so pushes aimed at the equipment-number
                    // tag stop arriving.
                    JPushInterface.cleanTags(context, 1);//清除所有tag
                    ToastUtil.showToast(context, "已关闭");
                }
            }
        });

    }

    /**
     * Shows the shared progress dialog and queues the logout request. Both callbacks close the
     * dialog; success ends the session locally, and failure keeps the user logged in and shows the
     * server message.
     */
    private void loginOut() {
        PRogDialog.showProgressDialog(SettingActivity.this, "加载中...");
        // Read before queuing, so the request uses the member id of the profile loaded at this
        // moment.
        String memberID = String.valueOf(TApplication.userBean.getMemberId());
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(SettingActivity.this);
            }

            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.loginOut(memberID);
            }

            @Override
            public void onFail(ResponseBean result) {
                PRogDialog.ProgressDialogDismiss();
                ToastUtil.showLongToast(SettingActivity.this, result.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean result) {
                PRogDialog.ProgressDialogDismiss();
                TApplication.loginOut(SettingActivity.this);
            }
        });

    }

    /**
     * Builds a confirm/cancel dialog. Cancel only closes it; confirm closes it and then starts
     * loginOut, so nothing is sent until the user agrees.
     */
    private void showLoginDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("是否要退出登录？")
                .showCancelButton(true)
                .setCancelText("取消").setConfirmText("确定")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                loginOut();
            }
        });
        dialog.show();
        // The buttons are restyled after show() so that the custom cancel and confirm backgrounds
        // replace the dialog's default look.
        dialog.getButton(SweetAlertDialog.BUTTON_CANCEL).setBackgroundResource(R.drawable.dialog_cancel_bg);
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundResource(R.drawable.dialog_ok_bg);
    }

}
