/*
 * Lists the member's platform courses and lets a tap pick one as the current platform. findViews
 * binds the views and installs an empty-state view, init attaches an adapter to an empty list and
 * requests the first page of ten, and widgetListener handles taps. Loaded pages are appended to
 * courseDetailBeans and handed to the adapter with setDataList. Picking a course stores its name
 * and URL in shared preferences, triggers the centre tab of the main tab screen and closes this
 * screen. The pull handlers reuse the same request with a reset or advanced page index.
 */
package com.qualetix.yianpei.activities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.MainTabActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.MyCourseAdapter;
import com.qualetix.yianpei.bean.CourseBean;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.EmptyView;

import java.util.ArrayList;

/**
 * 我的学习
 */

public class MyStudyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.activity_my_study_prl_content)
    public PullToRefreshListView mPullRefreshListView;
    public Unbinder unbinder;
    @BindView(R.id.activity_my_study_toolbar)
    public CustomToolbar toolbar;
    public ArrayList<CourseDetailBean> courseDetailBeans;
    public MyCourseAdapter myCourseAdapter;
    /**
     * Sent as the page size string; pageIndex starts at 1 and is converted with String.valueOf for
     * each request.
     */
    public final  String pageSize = "10";
    public int pageIndex = 1;
    public EmptyView emptyView;
    /**
     * Always null, so every request sends a null course type.
     */
    public final String COURSE_TYPE = null;
    public Context context;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_study;
    }

    @Override
    public void findViews() {
        context = this;
        unbinder = ButterKnife.bind(this);
        // DISABLED turns off both pull gestures, so only the first page, requested in init, is
        // loaded into the list.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        emptyView = new EmptyView(this);
        emptyView.setEmptyMessage("您没有任何学习计划哦");
        mPullRefreshListView.setEmptyView(emptyView);

    }

    @Override
    public void init() {
        toolbar.setMainTitle("我的平台课程");
        toolbar.setMainLeftArrow(toolbar, this);

        courseDetailBeans = new ArrayList<>();
        myCourseAdapter = new MyCourseAdapter(this, courseDetailBeans, R.layout.item_my_course);
        mPullRefreshListView.setAdapter(myCourseAdapter);

        getMyLessonList(""+ TApplication.userBean.getMemberId(),COURSE_TYPE,pageSize,String.valueOf(pageIndex));
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void widgetListener() {
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is offset by the header row at index 0, so position 1 is the first
                // course.
                CourseDetailBean courseDetailBean = courseDetailBeans.get(position - 1);
                // Both values go into the same preferences file, named by sp_user_info and opened
                // in MODE_PRIVATE, under the keys from sp_index_platform and
                // sp_index_platform_url.
                SpUtil.getSpUtil(MyStudyActivity.this, ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).
                        putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform), courseDetailBean.getName());
                SpUtil.getSpUtil(MyStudyActivity.this, ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).
                        putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform_url), courseDetailBean.getUrl());
                // Relies on MainTabActivity.getInstance() returning a live instance; the simulated
                // tap on the centre tab runs before finish closes this screen.
                MainTabActivity.getInstance().tab_center_img.performClick();
                finish();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starts a new list for page 1; the results of the following request are appended to it
        // and then set on the adapter.
        pageIndex = 1;
        courseDetailBeans = new ArrayList<>();
        getMyLessonList(""+ TApplication.userBean.getMemberId(),COURSE_TYPE,pageSize,String.valueOf(pageIndex));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before requesting; for example, from page 1 the call asks for page 2 with the
        // same size and null type.
        pageIndex += 1;
        getMyLessonList(""+ TApplication.userBean.getMemberId(),COURSE_TYPE,pageSize,String.valueOf(pageIndex));
    }


    /**
     * The parameters shadow the fields of the same names, so the task sends the values captured at
     * call time.
     */
    private void getMyLessonList(final String memberId, final String type, final String pageSize, final String pageIndex) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // The final boolean argument is always false here.
                return NewsBiz.getMyLessonList(memberId, type, pageSize, pageIndex,false);
            }
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Stops the refresh indicator before the data check, so it ends even when the page
                // is empty.
                mPullRefreshListView.onRefreshComplete();
                CourseBean courseBean = (CourseBean) responseBean.getData();
                if (courseBean != null) {
                    ArrayList<CourseDetailBean> courseDetailBeanList = courseBean.getCourseDetailBeans();
                    // A null or empty page changes nothing: no rows are added and the adapter is
                    // not touched.
                    if (courseDetailBeanList != null && courseDetailBeanList.size() > 0) {
                        courseDetailBeans.addAll(courseDetailBeanList);
                        myCourseAdapter.setDataList(courseDetailBeans);
                    }
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                mPullRefreshListView.onRefreshComplete();
                // Failure shows the server message as a long toast and leaves the list unchanged.
                ToastUtil.showLongToast(MyStudyActivity.this, responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(MyStudyActivity.this);
            }
        });
    }

}
