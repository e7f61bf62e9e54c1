/*
 * Shows the signed-in member's courses in a pull-to-refresh list, ten per page, and opens a detail
 * screen for a tapped course. init loads page 1. Pulling down resets pageIndex to 1 and swaps in
 * an empty courseDetailBeans. Pulling up increments pageIndex. Each path calls getMyLessonList,
 * which queues a request on RequestExecutor. Its callbacks append the returned page to the shared
 * courseDetailBeans, hand that list to the adapter, and roll pageIndex back when a later page
 * fails or comes back empty.
 */
package com.qualetix.yianpei.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.MyCourseAdapter;
import com.qualetix.yianpei.bean.CourseBean;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.ToastUtils;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.EmptyView;

import java.util.ArrayList;

/**
 * Description : 云平台课程
 */
public class PlatformCourseActivity extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public PullToRefreshListView mPullRefreshListView;

    public CustomToolbar toolbar;

    public MyCourseAdapter myCourseAdapter;

    public EmptyView emptyView;

    /**
     * Both values are sent as strings. pageIndex is 1-based: it is set to 1 on pull-down,
     * incremented on pull-up, and decremented when a later page fails or is empty.
     */
    public final String pageSize = "10";
    public int pageIndex = 1;
    // 获取每次加载的课程列表信息
    public ArrayList<CourseDetailBean> courseDetailBeans;

    // 课程类型
    public final String COURSE_TYPE = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_platform_course;
    }

    @Override
    public void findViews() {
        mPullRefreshListView = findViewById(R.id.activity_platform_course_prl_content);
        toolbar = findViewById(R.id.activity_platform_course_toolbar);
        // BOTH enables pulling in both directions, which calls onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = new EmptyView(this);
        emptyView.setEmptyMessage();
        // The empty view shows while the adapter has no rows, for example before page 1 arrives or
        // right after a pull-down swaps in an empty list.
        mPullRefreshListView.setEmptyView(emptyView);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("我的课程");

        //初始化数据
        courseDetailBeans = new ArrayList<>();
        //初始化适配器
        myCourseAdapter = new MyCourseAdapter(this, courseDetailBeans, R.layout.item_my_course);
        // The adapter gets the same list instance that the request callbacks append to.
        mPullRefreshListView.setAdapter(myCourseAdapter);

        // 一开始进来的时候 加载第一页的数据
        getMyLessonList(TApplication.userBean.getMemberId() + "", COURSE_TYPE, pageSize, String.valueOf(pageIndex));
    }

    @Override
    public void initGetData() {
    }

    @Override
    public void widgetListener() {
        toolbar.setMainLeftArrow(toolbar, this);
        //设置刷新监听
        mPullRefreshListView.setOnRefreshListener(this);

        //跳转到 课程详情页面
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one higher than indexes in courseDetailBeans, so a tap at
                // position 1 reads element 0.
                CourseDetailBean courseDetailBean = courseDetailBeans.get(position-1);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ResourceUtil
                        .getString(PlatformCourseActivity.this, R.string.bundle_course_detail_bean_key), courseDetailBean);
                // Type 0 opens PlatformDetailCourseActivity and any other value opens
                // TuiJianDetailCourseActivity. Both get the bean in the bundle under the key read
                // from R.string.bundle_course_detail_bean_key.
                if (courseDetailBean.getType() == 0){
                    //跳转到 普通课程详情页
                    IntentUtil.startActivity(PlatformCourseActivity.this, PlatformDetailCourseActivity.class, bundle);
                }else {
                    //跳转到 推荐课程详情页
                    IntentUtil.startActivity(PlatformCourseActivity.this, TuiJianDetailCourseActivity.class, bundle);
                }

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //跳转到第一页 重新加载数据
        pageIndex = 1;

        // A new list is swapped in rather than cleared, and handed to the adapter at once so that
        // the rows shown are always the rows in courseDetailBeans.
        courseDetailBeans = new ArrayList<>();
        myCourseAdapter.setDataList(courseDetailBeans);
        // Page 1's rows are then appended to the new empty list.
        getMyLessonList(TApplication.userBean.getMemberId() + "", COURSE_TYPE, pageSize, String.valueOf(pageIndex));
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //获取下一页的数据
        pageIndex++;
        // If this page fails or is empty, the callbacks undo the increment. For example, pageIndex
        // goes from 2 to 3 here and returns to 2, so the next pull-up asks for page 3 again.
        getMyLessonList(TApplication.userBean.getMemberId() + "", COURSE_TYPE, pageSize, String.valueOf(pageIndex));
    }

    /**
     * 访问网络获取数据
     */
    private void getMyLessonList(final String memberId, final String type, final String pageSize, final String pageIndex) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getMyLessonList(memberId, type, pageSize, pageIndex, false);
            }

            @Override
            public void onSuccess(ResponseBean result) {
                // The refresh indicator is stopped first, so it ends even when the data is null or
                // empty.
                mPullRefreshListView.onRefreshComplete();
                CourseBean courseBean = (CourseBean) result.getData();
                if (courseBean != null) {
                    ArrayList<CourseDetailBean> temp = courseBean.getCourseDetailBeans();
                    // A null or empty page leaves the shown list unchanged; an empty later page takes
                    // the page number back.
                    if (temp != null && temp.size() > 0){
                        courseDetailBeans.addAll(temp);
                        myCourseAdapter.setDataList(courseDetailBeans);
                    } else if (!"1".equals(pageIndex)) {
                        // Here pageIndex is the captured request string, not the field, so the
                        // check is on the page that was asked for; page 1 is never rolled back
                        // below 1.
                        PlatformCourseActivity.this.pageIndex--;
                        ToastUtils.toastNormal("没有更多了");
                    }
                }
            }

            @Override
            public void onFail(ResponseBean error) {
                mPullRefreshListView.onRefreshComplete();
                // A failed page 1 keeps the field at 1, while a failed later page undoes the
                // pull-up increment.
                if (!"1".equals(pageIndex)) {
                    PlatformCourseActivity.this.pageIndex--;
                }
                ToastUtil.showLongToast(PlatformCourseActivity.this, error.getMessage());
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(PlatformCourseActivity.this);
            }
        });
    }

}
