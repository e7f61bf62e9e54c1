/*
 * Lists the user's favourite items. ButterKnife binds the views in findViews, and init creates the
 * adapter over a list this activity owns, then requests page pageIndex. Each successful response
 * appends to that list and hands it back to the adapter. Pull-to-refresh is disabled and pageIndex
 * stays 1 in this class, so only one page of pageSize items is requested. The toolbar's right text
 * toggles an edit mode that shows or hides the bottom editing bar.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.MyCollectAdapter;
import com.qualetix.yianpei.bean.NewsAndVideoBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.EmptyView;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.activity_my_collect_prl_content)
    public PullToRefreshListView mPullRefreshListView;
    @BindView(R.id.activity_my_collect_toolbar)
    public CustomToolbar toolbar;
    @BindView(R.id.activity_my_collect_llayout_editor)
    public LinearLayout llayout_editor;//底部编辑栏

    /**
     * The same list instance is given to the adapter in init and handed back to it after every
     * append.
     */
    public ArrayList<NewsAndVideoBean> myCollectBeans;
    public MyCollectAdapter myCollectAdapter;
    /**
     * Sent to the server as a string, so it needs no conversion before the request.
     */
    public final String pageSize = "10";
    public int pageIndex = 1;
    public Unbinder unbinder;
    public EmptyView emptyView;


    /**
     * A null or empty page leaves the list and adapter untouched, so the empty view stays visible;
     * failures are ignored.
     */
    public void getMyFavoriteList(String memberId, String pageSize, final String pageNum) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                ArrayList<NewsAndVideoBean> favoriteList = ((ListBean) responseBean.getData()).getModelList();
                if (favoriteList != null && favoriteList.size() > 0) {
                    myCollectBeans.addAll(favoriteList);
                    myCollectAdapter.setDataList(myCollectBeans);

                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {

            }

            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getMyFavoriteList(memberId, pageSize, pageNum);
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(MyCollectActivity.this);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void findViews() {
        // Must run before any annotated field is used; the returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);//上下拉
        emptyView = new EmptyView(this);
        emptyView.setEmptyMessage("您还没有任何收藏");
        // Shown by the list whenever the adapter holds no items, with the message set on the line
        // above.
        mPullRefreshListView.setEmptyView(emptyView);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("我的收藏");
        toolbar.setMainLeftArrow(toolbar, this);

        myCollectBeans = new ArrayList<>();
        myCollectAdapter = new MyCollectAdapter(this, myCollectBeans, R.layout.item_my_collect);
        mPullRefreshListView.setAdapter(myCollectAdapter);
        // Converts the member id and page number to strings because the request takes its
        // parameters as text.
        getMyFavoriteList(String.valueOf(TApplication.userBean.getMemberId()), pageSize, String.valueOf(pageIndex));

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
        toolbar.setMainTitleRightText("编辑", new CustomToolbar.TitleRightTextClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's mode is toggled first, so the bar visibility set below follows the
                // new edit state.
                myCollectAdapter.setEditor();
                toolbar.modifyMainTitleRightText();
                if (myCollectAdapter.isEditor()) {
                    llayout_editor.setVisibility(View.VISIBLE);
                } else {
                    llayout_editor.setVisibility(View.GONE);
                }
            }
        });
    }

}
