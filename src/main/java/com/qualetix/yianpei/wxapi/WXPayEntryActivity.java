/*
 * Shows a course's name and price, starts a WeChat payment for it, and shows the result when the
 * SDK calls back. When opened with a course bean under the course-detail bundle key, init fills
 * the labels and sends a PayReq. Any launch also hands the intent to the SDK, so a pay callback
 * reaches onResp. The state label reads unpaid when WeChat is not installed, when the request is
 * not sent, or when the pay response code is not OK.
 */
package com.qualetix.yianpei.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.utils.NumberCalculateUtils;
import com.qualetix.yianpei.view.CustomToolbar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 微信支付：由课程详情带课程打开时发起支付，微信回调时显示支付结果。未安装微信或未发起成功即为未支付
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public CustomToolbar toolbar;
    public TextView txt_name, txt_price, txt_state;
    public CourseDetailBean courseDetailBean;
    public IWXAPI api;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wx_pay;
    }

    @Override
    public void findViews() {
        toolbar = findViewById(R.id.activity_wx_pay_toolbar);
        txt_name = findViewById(R.id.activity_wx_pay_txt_name);
        txt_price = findViewById(R.id.activity_wx_pay_txt_price);
        txt_state = findViewById(R.id.activity_wx_pay_txt_state);
    }

    @Override
    public void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            courseDetailBean = (CourseDetailBean) bundle.getSerializable(ResourceUtil.getString(this, R.string.bundle_course_detail_bean_key));
        }
    }

    @Override
    public void init() {
        toolbar.setMainTitle("支付");
        // Created in init, so it exists before onNewIntent can use it; handleIntent routes any SDK
        // callback in the launching intent to onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        if (courseDetailBean != null) {
            txt_name.setText(courseDetailBean.getLessonName());
            txt_price.setText(NumberCalculateUtils.doubleToString(courseDetailBean.getPrice(), "0.0"));
            // Checked before any request is built, so the user is told to install WeChat and the
            // page shows unpaid.
            if (!api.isWXAppInstalled()) {
                ToastUtil.showLongToast(this, "您手机尚未安装微信，请安装后再支付");
                showResult(false);
                return;
            }
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            // Carries the lesson id along with the payment request.
            req.extData = String.valueOf(courseDetailBean.getLessonId());
            // A false result means the request was not handed to WeChat, so unpaid is shown at
            // once.
            if (!api.sendReq(req)) {
                showResult(false);
            }
        }
    }

    @Override
    public void widgetListener() {
        toolbar.setMainLeftArrow(toolbar, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses change the label; ERR_OK is the only success, and a cancel or error
        // shows unpaid.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            showResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
    }

    private void showResult(boolean paid) {
        txt_state.setText(paid ? "支付成功" : "未支付");
    }
}
