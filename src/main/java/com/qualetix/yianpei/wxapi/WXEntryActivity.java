/*
 * Receives WeChat SDK callbacks through TApplication.api. An auth response becomes a broadcast
 * carrying the error code under state and, for SendAuth responses, the auth code under wx_open_id.
 * The activity finishes after any request or response, and at once when there is no API or the
 * intent is not handled.
 */
package com.qualetix.yianpei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.filter.BroadcastFilters;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信授权登录回调：把结果（state = errCode，wx_open_id = 授权code）广播给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing API or an unhandled intent means no callback will come, so the screen closes
        // right away.
        if (TApplication.api == null || !TApplication.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newest callback.
        setIntent(intent);
        TApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent(BroadcastFilters.ACTION_WEIXIN_LOGIN_GET_OPENID);
        intent.putExtra("state", baseResp.errCode);
        if (baseResp instanceof SendAuth.Resp) {
            intent.putExtra("wx_open_id", ((SendAuth.Resp) baseResp).code);
        }
        sendBroadcast(intent);
        finish();
    }
}
