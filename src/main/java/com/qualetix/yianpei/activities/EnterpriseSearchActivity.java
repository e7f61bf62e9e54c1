/*
 * Enterprise search screen with a tag cloud of history terms and a result list. findViews binds
 * the annotated views with ButterKnife and keeps the Unbinder that onDestroy releases. init turns
 * off pull-to-refresh on the result list and attaches an EnterpriseSearchAdapter built over
 * enterpriseBeans. It then fills mVals through initTestData and gives the tag layout an adapter
 * that inflates one TextView per term.
 */
package com.qualetix.yianpei.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.EnterpriseSearchAdapter;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/*****
 * 企业搜索页面
 */
public class EnterpriseSearchActivity extends BaseActivity {
    @BindView(R.id.activity_enterprise_search_llayout_historyRecord)
    public LinearLayout llayout_historyRecord;
    @BindView(R.id.activity_enterprise_search_flowlayout)
    public TagFlowLayout historyFlowlayout;
    @BindView(R.id.activity_enterprise_search_txt_enterprise)
    public TextView txtEnterprise;
    @BindView(R.id.activity_enterprise_search_txt_platform)
    public TextView txtPlatform;
    @BindView(R.id.activity_enterprise_search_txt_industrialManage)
    public TextView txtIndustrialManage;
    @BindView(R.id.activity_enterprise_search_prl_content)
    public PullToRefreshListView mPullRefreshListView;
    public LayoutInflater mInflater;
    public String[] mVals;
    public Unbinder unbinder;
    public EnterpriseSearchAdapter enterpriseSearchAdapter;
    /**
     * Passed to the adapter in init as its item list.
     */
    public ArrayList<EnterpriseBean> enterpriseBeans = new ArrayList<>();


    @Override
    public void initGetData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_enterprise_search;
    }

    @Override
    public void findViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // DISABLED turns off both the pull-down and pull-up gestures, so the list acts as a plain
        // list.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        enterpriseSearchAdapter = new EnterpriseSearchAdapter<>(this, enterpriseBeans);
        mPullRefreshListView.setAdapter(enterpriseSearchAdapter);

        /*初始化历史数据*/
        initTestData();
        mInflater = LayoutInflater.from(this);
        historyFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with historyFlowlayout as parent but not attached, so the tag takes its
                // layout params from the flow layout while the flow layout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.view_enterprise_tab, historyFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unbinding after super.onDestroy clears the view fields ButterKnife bound for this
        // instance.
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * One handler covers the three category tabs and the search-content layout, and branches on
     * the id of the clicked view.
     */
    @OnClick({R.id.activity_enterprise_search_txt_enterprise, R.id.activity_enterprise_search_txt_platform
            , R.id.activity_enterprise_search_txt_industrialManage, R.id.activity_enterprise_search_llayout_searchContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_search_txt_enterprise:
                break;
            case R.id.activity_enterprise_search_txt_platform:
                break;
            case R.id.activity_enterprise_search_txt_industrialManage:
                break;

            case R.id.activity_enterprise_search_llayout_searchContent:
                break;

        }
    }

    /**
     * Builds the two fixed history terms, then copies them one by one into the mVals array, since
     * TagAdapter is built from an array.
     */
    private void initTestData() {
        ArrayList<String> list = new ArrayList<>();
        list.add("交通法规");
        list.add("安全责任");
        mVals = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mVals[i] = list.get(i);
        }
    }

    @Override
    public void widgetListener() {
        historyFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true marks the tag click as handled.
                return true;
            }
        });
    }
}
