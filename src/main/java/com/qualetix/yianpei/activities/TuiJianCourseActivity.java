/*
 * Shows a paged list of recommended courses fetched with NewsBiz.getOpenLessonList for the
 * logged-in user's member id, area and category. pageIndex holds the last page requested.
 * Pull-down resets it to 1 and replaces the list; pull-up advances it and appends. A later page
 * that fails or comes back empty steps it back, so the next pull-up asks for the same page again.
 * courseDetailBeans is the one list that the adapter shows and the item click reads.
 */
package com.qualetix.yianpei.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.TuiJianCourseAdapter;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.ToastUtils;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.EmptyView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;

/**
 * 推荐课程列表：下拉加载第一页，上拉加载下一页，点击进入课程详情
 */
public class TuiJianCourseActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public PullToRefreshListView mPullRefreshListView;
    public CustomToolbar toolbar;
    public TuiJianCourseAdapter adapter;
    /**
     * The adapter is built on this list and given it again after each load, so clearing and
     * appending here changes what is shown.
     */
    public ArrayList<CourseDetailBean> courseDetailBeans = new ArrayList<>();
    /**
     * Sent to the server as text with every request.
     */
    public String pageSize = "10";
    /**
     * Pages are counted from 1.
     */
    public int pageIndex = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tuijian_course;
    }

    @Override
    public void findViews() {
        toolbar = findViewById(R.id.activity_tuijian_course_toolbar);
        mPullRefreshListView = findViewById(R.id.activity_tuijian_course_prl_content);
    }

    @Override
    public void initGetData() {
    }

    @Override
    public void init() {
        toolbar.setMainTitle("推荐课程");
        // BOTH turns on pull-down refresh and pull-up loading together.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyMessage();
        mPullRefreshListView.setEmptyView(emptyView);
        adapter = new TuiJianCourseAdapter(this, courseDetailBeans, R.layout.item_tuijian_course1);
        mPullRefreshListView.setAdapter(adapter);
        getOpenLessonList();
    }

    @Override
    public void widgetListener() {
        toolbar.setMainLeftArrow(toolbar, this);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions from the inner ListView count the pull-to-refresh header row first, so
                // position 1 maps to courseDetailBeans.get(0).
                bundle.putSerializable(ResourceUtil.getString(TuiJianCourseActivity.this, R.string.bundle_course_detail_bean_key), courseDetailBeans.get(position - 1));
                IntentUtil.startActivity(TuiJianCourseActivity.this, TuiJianDetailCourseActivity.class, bundle);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        getOpenLessonList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex++;
        getOpenLessonList();
    }

    private void getOpenLessonList() {
        // The request number is captured so the callbacks act on the page that was asked for, even
        // if pageIndex changes in the meantime.
        final int page = pageIndex;
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getOpenLessonList(TApplication.userBean.getMemberId() + "", TApplication.userBean.getAreaId(),
                        TApplication.userBean.getCategory(), pageSize, String.valueOf(page));
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Ends the pull animation for every outcome, including empty pages.
                mPullRefreshListView.onRefreshComplete();
                ArrayList<CourseDetailBean> list = ((ListBean) responseBean.getData()).getModelList();
                // Example: page 1 clears and refills the list. If page 3 comes back empty,
                // pageIndex drops back to 2 and a toast appears; addAll then adds nothing.
                if (page == 1) {
                    courseDetailBeans.clear();
                } else if (list.isEmpty()) {
                    pageIndex--;
                    ToastUtils.toastNormal("没有更多了");
                }
                courseDetailBeans.addAll(list);
                adapter.setDataList(courseDetailBeans);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                mPullRefreshListView.onRefreshComplete();
                // If page 1 fails, pageIndex stays at 1; if page 2 fails, it returns to 1.
                if (page > 1) {
                    pageIndex--;
                }
                ToastUtil.showLongToast(TuiJianCourseActivity.this, responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                // Called by the task framework when the session has ended; TApplication handles
                // the logout.
                TApplication.loginOut(TuiJianCourseActivity.this);
            }
        });
    }
}
