/*
 * Shows the signed-in member's comments in a list that cannot be pulled to refresh. findViews
 * binds the views and installs an empty-state view. init then builds the adapter over an initially
 * empty list and sends one request for the first page of ten entries. The request runs through
 * RequestExecutor as a BaseTask: success hands the returned model list to the adapter, failure
 * shows the server message in a toast, and loginOut passes the session end to TApplication.
 */
package com.qualetix.yianpei.activities;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.MyCommentAdapter;
import com.qualetix.yianpei.bean.MyCommentBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.EmptyView;

import java.util.ArrayList;

/**
 * 我的跟帖
 */
public class MyCommentActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in findViews, so it is null until that call; init relies on
     * findViews having run first.
     */
    @BindView(R.id.activity_my_comment_prl_content)
    public PullToRefreshListView mPullRefreshListView;
    @BindView(R.id.activity_my_comment_toolbar)
    public CustomToolbar toolbar;
    /**
     * Backing list shared with the adapter from init; the server response is passed to the adapter
     * directly rather than added here.
     */
    public ArrayList<MyCommentBean> myCommentBeans;
    public MyCommentAdapter myCommentAdapter;
    public EmptyView emptyView;

    private void initTestData() {
        MyCommentBean myCommentBean = new MyCommentBean();
        myCommentBean.setCommentContent("快船挺牛，心机卡，莫守信，垃圾贝，乔失约");
        myCommentBean.setCommentTime("2019/12/30 16:00");
        myCommentBean.setCommentTitle("甘肃渭源至武都高速公路陇南段主体工程");
        myCommentBeans.add(myCommentBean);
        myCommentBeans.add(myCommentBean);
        myCommentAdapter.refreshAdapter(myCommentBeans);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void findViews() {
        ButterKnife.bind(this);
        // Mode.DISABLED turns off both pull gestures, so the list only ever holds the single page
        // requested in init.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The list shows this view whenever the adapter has no rows, including before the first
        // response arrives and after a failed request.
        emptyView = new EmptyView(this);
        emptyView.setEmptyMessage("您没有任何跟帖");
        mPullRefreshListView.setEmptyView(emptyView);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("我的跟帖");
        toolbar.setMainLeftArrow(toolbar, this);

        myCommentBeans = new ArrayList<>();
        myCommentAdapter = new MyCommentAdapter(this, myCommentBeans, R.layout.item_my_comment);

        mPullRefreshListView.setAdapter(myCommentAdapter);

        // The member id becomes a string by concatenation with an empty string; page size "10" and
        // page "1" ask for the first ten comments only.
        getMyCommentList("" + TApplication.userBean.getMemberId(), "10", "1");
    }

    @Override
    public void widgetListener() {

    }

    @Override
    public void initGetData() {

    }

    public void getMyCommentList(final String memberId, final String pageSize, final String pageNum) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getMyCommentList(memberId, pageSize, pageNum);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The response data is cast to ListBean without a check, so any other payload type
                // throws ClassCastException in the callback.
                ListBean myCommentBeanListBean = (ListBean) responseBean.getData();
                ArrayList myCommentBeans = myCommentBeanListBean.getModelList();
                // A null model list leaves the adapter's previous rows in place; on a fresh screen
                // the empty view stays visible.
                if (null != myCommentBeans) {
                    myCommentAdapter.refreshAdapter(myCommentBeans);
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // Failures never touch the list; only the server message is shown as a long toast.
                ToastUtil.showLongToast(MyCommentActivity.this, responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(MyCommentActivity.this);
            }
        });

    }
}
