/*
 * Lists the member's notices with pull-down refresh and pull-up paging, twenty per page. findViews
 * looks up the views and enables both pull directions, and init attaches an adapter to an empty
 * list. widgetListener registers this activity for refresh events and opens a detail screen on
 * tap, and initGetData loads the first page. Every load goes through getMessageList, which reads
 * the shared pageNum and pageSize fields when the task sends its request. Successful results are
 * appended to whichever list mineMessageBeans refers to at that moment. The page number changes
 * before each request and is undone on failure or an empty page.
 */
package com.qualetix.yianpei.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.MIneMessageAdapter;
import com.qualetix.yianpei.bean.MineMessageBean;
import com.qualetix.yianpei.bean.MineMessageTotalBean;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.ToastUtils;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.EmptyView;

import java.util.ArrayList;

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public PullToRefreshListView mPullRefreshListView;
    public CustomToolbar toolbar;

    public EmptyView emptyView;
    public MIneMessageAdapter mIneMessageAdapter;
    public ArrayList<MineMessageBean> mineMessageBeans;

    /**
     * Sent as a string on every request; pageNum starts at 1 and changes only in the pull handlers
     * and the rollbacks in the callbacks.
     */
    public int pageSize = 20;
    public int pageNum = 1;

    public Context context;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void findViews() {
        context = this;
        toolbar = findViewById(R.id.toolbar);
        mPullRefreshListView = findViewById(R.id.message_listview);

        toolbar.setMainTitle("我的消息");
        toolbar.setMainLeftArrow(toolbar, this);
        // An alpha byte of 00 makes the toolbar fully transparent over the layout behind it.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        // BOTH enables the pull-down and pull-up gestures that reach onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        emptyView = new EmptyView(context);
        emptyView.setEmptyMessage();
        mPullRefreshListView.setEmptyView(emptyView);
    }

    @Override
    public void init() {
        mineMessageBeans = new ArrayList<>();
        mIneMessageAdapter = new MIneMessageAdapter(context, mineMessageBeans, R.layout.item_enterprise);
        mPullRefreshListView.setAdapter(mIneMessageAdapter);
    }

    @Override
    public void widgetListener() {
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one because index 0 of the pull-to-refresh list is its header row, so
                // position 1 maps to the first message.
                MineMessageBean mineMessageBean = mineMessageBeans.get(position -1);
                Intent intent =new Intent(context, MessageDetailActivity.class);
                // Only the notice text travels to MessageDetailActivity, under the key
                // message_content.
                intent.putExtra("message_content", mineMessageBean.getNoticeContent());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initGetData() {
        getMessageList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The adapter gets a fresh list before the request, so the old rows vanish at once and
        // page 1 is appended to an empty list instead of duplicating earlier rows.
        pageNum = 1;
        mineMessageBeans = new ArrayList<>();
        mIneMessageAdapter.setDataList(mineMessageBeans);
        getMessageList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before requesting. For example, from page 2 the request asks for page 3; if it
        // fails or returns nothing, pageNum drops back to 2 so the next pull retries page 3.
        pageNum += 1;
        getMessageList();
    }

    private void getMessageList() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // pageNum and pageSize are read when the task runs, not when it is queued, so they
                // reflect any change made in between.
                return UserBiz.mineMessage("" + TApplication.userBean.getIdNumber(), "" + TApplication.userBean.getMemberId(), null, "" + pageSize, "" + pageNum);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // Called in both callbacks, so the refresh indicator stops whatever the outcome.
                mPullRefreshListView.onRefreshComplete();
                // Page 1 is never rolled back, so pageNum stays at least 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.toastNormal(responseBean.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                mPullRefreshListView.onRefreshComplete();
                MineMessageTotalBean mineMessageTotalBean = (MineMessageTotalBean) responseBean.getData();
                if (mineMessageTotalBean != null) {
                    ArrayList<MineMessageBean> mineMessageList = mineMessageTotalBean.getMineMessageBeans();
                    // A null or empty page counts as the end of the data: nothing is appended, the
                    // page counter is rolled back and a no-more toast appears.
                    if (mineMessageList != null && mineMessageList.size() > 0) {
                        mineMessageBeans.addAll(mineMessageList);
                        mIneMessageAdapter.setDataList(mineMessageBeans);
                    } else {
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.toastNormal("没有更多了");
                    }
                }
            }
            @Override
            public void loginOut() {
                TApplication.loginOut(MyMessageActivity.this);
            }
        });
    }
}
