/*
 * Paged list of one type of enterprise notice, built on BaseFragment's hooks. findViews sets up
 * the pull-to-refresh list in both directions, init creates the adapter and loads page 1, and
 * widgetListener wires up refresh and item taps. Pulling down reloads page 1 and pulling up asks
 * for the next page. Each load runs NewsBiz.getEnterpriseNoticeList through RequestExecutor and
 * puts the results into the shared enterpriseBeans list. pageIndex is moved forward before a
 * request and moved back when a later page fails or comes back empty, so it tracks the last page
 * that loaded.
 */
package com.qualetix.yianpei.fragment.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.EnterpriseDetailActivity;
import com.qualetix.yianpei.adapters.EnterpriseSearchAdapter;
import com.qualetix.yianpei.bean.EnterpriseBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.ToastUtils;
import com.qualetix.yianpei.view.EmptyView;

import java.util.ArrayList;

/**
 * 企业信息页的分页：分页列出一类企业通知，下拉刷新、上拉加载，点击打开通知详情
 */
public class NoticeListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public PullToRefreshListView mPullRefreshListView;
    public EmptyView emptyView;
    public EnterpriseSearchAdapter<EnterpriseBean> adapter;
    /**
     * The single list that the request callbacks clear and fill, and that the adapter was built
     * from.
     */
    public ArrayList<EnterpriseBean> enterpriseBeans;

    /** 通知类型：1 平台，2 企业，3 行业管理 */
    public String type;
    /** 每页条数  */
    public String pageSize = "10";
    /** 页数 */
    public int pageIndex = 1;

    /**
     * Only the subclasses have the no-argument constructor the framework uses when it recreates a
     * fragment.
     */
    public NoticeListFragment(String type) {
        this.type = type;
    }

    @Override
    public int getViews() {
        return R.layout.fragment_enterprise_page;
    }

    @Override
    public void findViews() {
        mPullRefreshListView = view_Parent.findViewById(R.id.fragment_enterprise_page_prl_content);
        // Mode.BOTH turns on both pull directions, which call onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = new EmptyView(getContext());
        emptyView.setEmptyMessage();
        // The empty view appears when the adapter has no rows.
        mPullRefreshListView.setEmptyView(emptyView);
    }

    /**
     * Left empty; the first request is made in init.
     */
    @Override
    public void initGetData() {
    }

    @Override
    public void init() {
        enterpriseBeans = new ArrayList<>();
        // The callbacks change enterpriseBeans in place and then call notifyDataSetChanged on this
        // adapter instead of building a new one.
        adapter = new EnterpriseSearchAdapter<>(getActivity(), enterpriseBeans);
        mPullRefreshListView.setAdapter(adapter);
        pageIndex = 1;
        getEnterpriseNoticeList(pageIndex);
    }

    @Override
    public void widgetListener() {
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表的下拉头占第0行
                Bundle bundle = new Bundle();
                // Tapping the first notice gives position 1, which is index 0 in enterpriseBeans.
                bundle.putSerializable(ResourceUtil.getString(getActivity(), R.string.bundle_enterprise_detail_bean_key), enterpriseBeans.get(position - 1));
                IntentUtil.startActivity(getActivity(), EnterpriseDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the success callback replace the list instead of appending to it.
        pageIndex = 1;
        getEnterpriseNoticeList(pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moved forward before the request; the callbacks undo this when the page fails or comes
        // back empty.
        pageIndex++;
        getEnterpriseNoticeList(pageIndex);
    }

    /** 获得企业通知列表，第1页替换已有的通知 */
    public void getEnterpriseNoticeList(final int page) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // page holds the value passed in, not pageIndex, so the callbacks check the page
                // this request asked for. The member id is read from TApplication.userBean at
                // request time.
                return NewsBiz.getEnterpriseNoticeList(String.valueOf(TApplication.userBean.getMemberId()), type, pageSize, String.valueOf(page));
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The refresh animation is stopped first, in both success and failure.
                mPullRefreshListView.onRefreshComplete();
                ArrayList<EnterpriseBean> list = ((ListBean<EnterpriseBean>) responseBean.getData()).getModelList();
                // Page 1 replaces the list even when it comes back empty, which clears old
                // notices. For a later page, an empty result steps pageIndex back. For example,
                // pageIndex 3 returns nothing, drops to 2, and the next pull-up asks for 3 again.
                if (page == 1) {
                    enterpriseBeans.clear();
                } else if (list.isEmpty()) {
                    pageIndex--;
                    ToastUtils.toastNormal("没有更多了");
                }
                // Appending an empty list changes nothing, so no early return is needed.
                enterpriseBeans.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                mPullRefreshListView.onRefreshComplete();
                // A failed first page leaves pageIndex at 1; a failed later page rolls it back by
                // one.
                if (page > 1) {
                    pageIndex--;
                }
                ToastUtil.showLongToast(getActivity(), responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                // Passes this fragment's activity to TApplication.loginOut to use as the launching
                // context.
                TApplication.loginOut(getActivity());
            }
        });
    }
}
