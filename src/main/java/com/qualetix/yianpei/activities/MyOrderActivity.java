/*
 * Shows the member's orders inside an embedded AgentWeb page. findViews binds the toolbar and the
 * container layout. init builds the order URL from the member's id number and loads it into a web
 * view that fills that container, and onDestroy releases the bindings.
 */
package com.qualetix.yianpei.activities;

import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.activity_my_order_toolbar)
    public CustomToolbar toolbar;
    @BindView(R.id.web_lin)
    public LinearLayout web_lin;
    /**
     * Kept from ButterKnife.bind so onDestroy can clear the bound fields.
     */
    public Unbinder unbinder;

    public AgentWeb agentWeb;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void findViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("我的订单");
        // The id number is appended directly to ORDER_URL, followed by the #/order fragment.
        String myUrl = com.zalnolor.baseproject.config.ServerConfigs.ORDER_URL + TApplication.userBean.getIdNumber() + "#/order";
        Log.e("我的订单",myUrl);
        // The web view is added to web_lin at match-parent size in both directions and shows
        // AgentWeb's default progress indicator while loading.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_lin,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator().createAgentWeb()
                .ready()
                .go(myUrl);
    }

    @Override
    public void widgetListener() {
        toolbar.setMainLeftArrow(toolbar, this);
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets toolbar and web_lin to null and throws if called a second time.
        unbinder.unbind();
    }
}
