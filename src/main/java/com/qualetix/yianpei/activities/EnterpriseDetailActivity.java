/*
 * Shows an enterprise notice in an embedded AgentWeb browser. initGetData reads the EnterpriseBean
 * from the intent extras. init sets up the toolbar and, when the bean has a non-empty URL, builds
 * the web view inside web_lin and loads that URL. The activity's pause, resume and destroy
 * callbacks are passed on to AgentWeb's web lifecycle.
 */
package com.qualetix.yianpei.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.just.agentweb.AgentWeb;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.qualetix.yianpei.view.CustomToolbar;

/**
 * 企业通知详情页面
 */
public class EnterpriseDetailActivity extends BaseActivity {


    public CustomToolbar tooltar;
    public EnterpriseBean enterpriseBean;//企业详情实体类
    public LinearLayout web_lin;
    public AgentWeb mAgentWeb;

    @Override
    public void initGetData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            enterpriseBean = (EnterpriseBean) extras.getSerializable(ResourceUtil.getString(EnterpriseDetailActivity.this, R.string.bundle_enterprise_detail_bean_key));
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_enterprise_detail;
    }

    @Override
    public void findViews() {
        tooltar = findViewById(R.id.activity_enterprise_detail_toolbar);
        web_lin = findViewById(R.id.web_lin);

    }

    @Override
    public void init() {
        tooltar.setMainTitle("通知");
        tooltar.setMainLeftArrow(tooltar, this);

        // With no bean, nothing is loaded and no message appears. With a bean but an empty URL, a
        // toast is shown instead of a page.
        if (enterpriseBean != null) {
            if (!TextUtils.isEmpty(enterpriseBean.getUrl())) {
                // Fills web_lin at match-parent size and shows AgentWeb's default loading
                // indicator while the page loads.
                mAgentWeb = AgentWeb.with(this)
                        .setAgentWebParent(web_lin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .createAgentWeb()
                        .ready()
                        .go(enterpriseBean.getUrl());
            } else {
                ToastUtil.showLongToast(this, "网页地址不能为空");
            }
        }
    }

    @Override
    public void widgetListener() {

    }

    @Override
    public void onPause() {
        // mAgentWeb stays null when no page was loaded, so each lifecycle hook checks it before
        // passing the call on.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
