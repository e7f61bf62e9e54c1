/*
 * Shows a paged list of videos in a pull-to-refresh list and opens VideoDetailActivity for a
 * tapped row. init builds the adapter over videoBeans and asks for page 1. A pull down starts
 * again from page 1, and a pull up asks for the next page. Each request is a BaseTask queued on
 * RequestExecutor: onSuccess appends the page to videoBeans, and onSuccess (on an empty page) or
 * onFail steps pageIndex back. The handler fills one TextView and one ImageView from lists carried
 * in a Message bundle.
 */
package com.qualetix.yianpei.fragment.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.qualetix.yianpei.activities.VideoDetailActivity;
import com.qualetix.yianpei.adapters.VideoAdapter;
import com.qualetix.yianpei.bean.VideoBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.ToastUtils;
import com.qualetix.yianpei.view.EmptyView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementing OnRefreshListener2 lets the list call onPullDownToRefresh and onPullUpToRefresh
 * separately, once widgetListener registers this fragment.
 */
public class VideoFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public PullToRefreshListView mPullRefreshListView;
    public EmptyView emptyView;
    public VideoAdapter videoAdapter;
    public ExecutorService mExecutorService;
    /**
     * Backing list shared with videoAdapter; onPullDownToRefresh replaces it, so the item-click
     * code must always read this field rather than an older reference.
     */
    public ArrayList<VideoBean> videoBeans;

    /**
     * Message code that handleMessage reacts to; messages with any other code are ignored.
     */
    public final int GET_VIDEO_INFO_SUCCESS = 5;

    /**新闻类型*/
    public String newType = "";
    /** 用户id  */
    public String memberID = "";
    /**区域id*/
    public String areaID = "";
    /**企业类别id*/
    public String category = "";
    /** 每页条数  */
    public String pageSize = "10";
    /** 页数 */
    public int pageIndex = 1;

    @Override
    public void findViews() {
        mPullRefreshListView = view_Parent.findViewById(R.id.fragment_video_prl_content);
        // BOTH enables pull down (reload) and pull up (next page).
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = new EmptyView(getContext());
        emptyView.setEmptyMessage();
        // The EmptyView is shown by the list whenever the adapter holds no rows, e.g. when the
        // first page comes back empty.
        mPullRefreshListView.setEmptyView(emptyView);
    }

    @Override
    public int getViews() {
        return R.layout.fragment_video;
    }

    @Override
    public void initGetData() {
    }

    @Override
    public void widgetListener() {
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's first row is its pull header, so row position 1 maps to videoBeans
                // index 0.
                VideoBean videoBean = videoBeans.get(position-1);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ResourceUtil.getString(getActivity(),R.string.bundle_video_bean_key), videoBean);
                IntentUtil.startActivity(getActivity(), VideoDetailActivity.class,bundle);
            }
        });
    }

    /** 获得视频列表信息 */
    public void getNewVideoList(final String memberID, final String newType, final String areaID, final String category,
                                   final String pageSize, final String pageIndex) {
        BaseTask task = new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Runs with the page arguments captured when the task was built, so a later change
                // to the fields does not alter a request already queued.
                return NewsBiz.getNewVideoList(memberID, newType, areaID, category, pageSize, pageIndex);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                mPullRefreshListView.onRefreshComplete();
                // The response data is taken to be a ListBean of VideoBean; any other type fails
                // with a ClassCastException here.
                ListBean<VideoBean> listBean = (ListBean<VideoBean>) responseBean.getData();
                ArrayList<VideoBean> videoBeanList = listBean.getModelList();
                // An empty page leaves both the list and the adapter unchanged, so pulling past
                // the last page keeps the current items on screen and takes the page back.
                if (videoBeanList.size() > 0) {
                    videoBeans.addAll(videoBeanList);
                    videoAdapter.setDataList(videoBeans);
                } else if (!pageIndex.equals("1")) {
                    // The pageIndex tested above is the String parameter, i.e. the page that was
                    // asked for. Example: a pull up from page 2 asks for "3"; an empty reply sets
                    // the field back to 2, so the next pull up asks for "3" again.
                    VideoFragment.this.pageIndex--;
                    ToastUtils.toastNormal("没有更多了");
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                mPullRefreshListView.onRefreshComplete();
                // Rolling back a failed later page lets the next pull up retry that same page. A
                // failed page 1 stays at 1.
                if (!pageIndex.equals("1")) {
                    VideoFragment.this.pageIndex--;
                }
                ToastUtil.showLongToast(getActivity(), responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(getActivity());
            }
        };
        RequestExecutor.addTask(task);
    }

    @Override
    public void init() {
        // Takes the third entry of the shared news-type list, so that list must hold at least
        // three entries before init runs.
        newType = String.valueOf(TApplication.newsTypeBeans.get(2).getDicValue());
        if(mExecutorService == null){
            mExecutorService = Executors.newFixedThreadPool(5);
        }
        videoBeans = new ArrayList<>();
        videoAdapter = new VideoAdapter(getActivity(), videoBeans, R.layout.item_video);
        // Needs findViews to have set mPullRefreshListView first.
        mPullRefreshListView.setAdapter(videoAdapter);
        /** 用户id  */
        memberID = String.valueOf(TApplication.userBean.getMemberId());
        /**区域id*/
        areaID = "";
        /**企业类别id*/
        category = "";
        // pageIndex is sent as text, e.g. 1 becomes "1"; pageSize is already the text "10".
        getNewVideoList(memberID, newType,areaID, category, pageSize, String.valueOf(pageIndex));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        // A fresh list replaces the old items, on screen too, so a shown row is always in the
        // list.
        videoBeans = new ArrayList<>();
        videoAdapter.setDataList(videoBeans);
        getNewVideoList(memberID, newType,areaID, category, pageSize, String.valueOf(pageIndex));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Increments before the request is sent; the success and fail callbacks undo this when the
        // page is empty or the request fails.
        pageIndex++;
        getNewVideoList(memberID, newType,areaID, category, pageSize, String.valueOf(pageIndex));
    }

    /**
     * Expects msg.obj to be a Bundle holding four lists under the resource-string keys. Only index
     * 0 of each list is applied.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_VIDEO_INFO_SUCCESS) {
                Bundle bundle = (Bundle) msg.obj;
                ArrayList<TextView> textViews = (ArrayList<TextView>) bundle.getSerializable(ResourceUtil.getString(getActivity(), R.string.bundle_TextView_key));
                ArrayList<ImageView> imageViews = (ArrayList<ImageView>) bundle.getSerializable(ResourceUtil.getString(getActivity(), R.string.bundle_ImageView_key));
                ArrayList<String> strings = (ArrayList<String>) bundle.getSerializable(ResourceUtil.getString(getActivity(), R.string.bundle_String_key));;
                ArrayList<Bitmap> bitmaps = (ArrayList<Bitmap>) bundle.getSerializable(ResourceUtil.getString(getActivity(), R.string.bundle_Bitmap_key));;
                int position = 0;
                // Text is set only when both the view list and the string list are non-empty, so a
                // missing or empty list is skipped without error.
                if(textViews != null && textViews.size()>0 && strings != null && strings.size()>0){
                    textViews.get(position).setText(strings.get(position));
                }
                if(imageViews != null && imageViews.size()>0 && bitmaps != null && bitmaps.size()>0){
                    imageViews.get(position).setImageBitmap(bitmaps.get(position));
                }

            }
        }
    };
}
