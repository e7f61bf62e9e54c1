/*
 * Home study page that fills three areas from background requests queued on RequestExecutor: a
 * banner of advertising slides, a list of recommended courses, and a vertical flipper of user
 * messages. init reads member id, area, category and auth state from TApplication.userBean, then
 * queues the course and banner requests, plus the message request when the user has an id number.
 * Each request's onSuccess writes into this fragment's lists and views, and onFail shows the
 * server message or, for messages, hides the strip. While the banner scrolls, the current slide's
 * colour goes to the status bar, the backdrop view and the title bar.
 */
package com.qualetix.yianpei.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.StatusBarUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.MainTabActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.TuiJianCourseActivity;
import com.qualetix.yianpei.activities.TuiJianDetailCourseActivity;
import com.qualetix.yianpei.adapters.BannerImageAdapter;
import com.qualetix.yianpei.adapters.FlipperAdapter;
import com.qualetix.yianpei.adapters.StudyAdapter;
import com.qualetix.yianpei.adapters.TuiJianCourseAdapter;
import com.qualetix.yianpei.bean.AdvertisingBean;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.bean.ItemStudyBean;
import com.qualetix.yianpei.bean.MineMessageBean;
import com.qualetix.yianpei.bean.MineMessageTotalBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.dialog.PRogDialog;
import com.qualetix.yianpei.view.Mylistview;
import com.qualetix.yianpei.widget.CircleIndicatorCoty;
import com.qualetix.yianpei.widget.ViewsFlipper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment {
    /**
     * Sent to the server as text, so it is kept as the string "20" rather than a number.
     */
    public final String pageSize = "20";
    /**
     * Page requested by init; with the value 1 the course request carries "1".
     */
    public int pageIndex = 1;
    /**
     * Empty-string defaults stay in place if reading the user bean in init throws. memberID
     * instead falls back to "0".
     */
    public String memberID = "", areaId = "", category = "";
    /**
     * Refreshed from the user bean in init and on each actionchangeMainTab broadcast.
     */
    public int authState = 0;
    public TextView app_title_txt;
    public LinearLayout llayout_my_tuijian, message_lin;
    public View banner_back_bg_view;
    public ImageView go_study_now_img, view_tuijian;

    /**
     * Slides from the latest successful banner request. onReceive reads it again to recolour the
     * status bar when there is exactly one slide.
     */
    public ArrayList<AdvertisingBean> bannerList;
    /**
     * Backing list shared with tuijian_courseAdapter. getOpenLessonList appends to it, and item
     * clicks index into it by position.
     */
    public ArrayList<CourseDetailBean> tuijian_courseBeans;
    public ArrayList<ItemStudyBean> itemStudyBeans = new ArrayList<>();
    public Mylistview tuijian_list;
    public Banner banner;
    public PullToRefreshListView prl_content;
    public TuiJianCourseAdapter tuijian_courseAdapter;
    public StudyAdapter studyAdapter;
    public ViewsFlipper viewsFlipper;//轮询控件
    public FlipperAdapter flipperAdapter;

    @Override
    public int getViews() {
        return R.layout.fragment_study;
    }

    @Override
    public void findViews() {
        tuijian_list = view_Parent.findViewById(R.id.fragment_study_prl_content_tuijian);
        llayout_my_tuijian = view_Parent.findViewById(R.id.fragment_study_llayout_my_tuijian);
        banner = view_Parent.findViewById(R.id.fragment_study_banner);
        banner_back_bg_view = view_Parent.findViewById(R.id.banner_back_bg_view);
        prl_content = view_Parent.findViewById(R.id.fragment_study_prl_content);
        app_title_txt = view_Parent.findViewById(R.id.app_title_txt);
        message_lin = view_Parent.findViewById(R.id.message_lin);
        go_study_now_img = view_Parent.findViewById(R.id.go_study_now_img);
        viewsFlipper = view_Parent.findViewById(R.id.viewsFlipper);
        view_tuijian = view_Parent.findViewById(R.id.fragment_study_view_tuijian);
    }

    @Override
    public void init() {
        // The list is created before the adapter so the adapter, the success callback and the
        // click handler all share one instance.
        tuijian_courseBeans = new ArrayList<>();
        tuijian_courseAdapter = new TuiJianCourseAdapter(getActivity(), tuijian_courseBeans, R.layout.item_tuijian_course1);
        tuijian_list.setAdapter(tuijian_courseAdapter);
        // If the user bean or its member id lookup throws, the member id sent to the server
        // becomes "0".
        try {
            memberID = String.valueOf(TApplication.userBean.getMemberId());
        } catch (Exception e) {
            memberID = "0";
        }
        // One try covers all three reads, so an exception on an early read leaves the later fields
        // at their previous values.
        try {
            areaId = TApplication.userBean.getAreaId();
            category = TApplication.userBean.getCategory();
            authState = TApplication.userBean.getAuthState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Messages are requested only for a non-empty id number. An empty one hides the strip. An
        // exception here is only printed, and the course and banner requests below still run.
        try {
            if (!TApplication.userBean.getIdNumber().equals("")) {
                getMessageList(true);
            } else {
                message_lin.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Queued on every init, independent of whether the message request was made.
        getOpenLessonList(memberID, areaId, category, pageSize, String.valueOf(pageIndex));
        getSwipeInfo(memberID, areaId, category);
    }

    @Override
    public void widgetListener() {
        llayout_my_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startActivity(getActivity(), TuiJianCourseActivity.class);
            }
        });
        // Uses the click position directly as an index into tuijian_courseBeans. This relies on
        // the list rows matching that list one to one.
        tuijian_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseDetailBean bean = tuijian_courseBeans.get(position);
                Bundle bundle = new Bundle();
                // The bundle key comes from a string resource, so the detail screen can read the
                // bean under the same key.
                bundle.putSerializable(ResourceUtil.getString(getActivity(), R.string.bundle_course_detail_bean_key), bean);
                IntentUtil.startActivity(getActivity(), TuiJianDetailCourseActivity.class, bundle);
            }
        });
        // Switches to the class tab by simulating a tap on MainTabActivity's centre tab image.
        // This needs that activity's instance to exist.
        go_study_now_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去上课
                MainTabActivity.getInstance().tab_center_img.performClick();
            }
        });
    }

    /**
     * 轮播图数据
     */
    private void getSwipeInfo(final String memberId, final String areaId, final String category) {
        // Queues a banner request. sendRequest runs the call to NewsBiz, and the outcome is
        // delivered to onSuccess, onFail or loginOut, with loginOut handing off to
        // TApplication.loginOut.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(getActivity());
            }

            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getSwipeInfo(memberId, areaId, category);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Cast relies on the banner call returning a ListBean as its data. A null data
                // value leaves the banner untouched.
                ListBean listBean = (ListBean) responseBean.getData();
                // An answer that comes after the page has left its screen is dropped.
                if (listBean != null && getActivity() != null) {
                    bannerList = listBean.getModelList();
                    // An empty or null slide list keeps the previous bannerList reference
                    // unchanged only if null. With zero slides the field is set but the banner is
                    // not rebuilt.
                    if (bannerList != null && bannerList.size() > 0) {
                        setBannerData(bannerList);
                    }
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // Shows the server's message as a long toast.
                ToastUtil.showLongToast(getActivity(), responseBean.getMessage());
            }
        });
    }

    /**
     * 轮播图
     */
    private void setBannerData(ArrayList<AdvertisingBean> picUrls) {
        List<String> myURLs = new ArrayList<>();
        for (int i = 0; i < picUrls.size(); i++) {
            myURLs.add(picUrls.get(i).getImgUrl());
        }
        banner.setBannerGalleryEffect(10, 10);
        // The adapter receives the full AdvertisingBean list. The lifecycle observer ties the
        // banner to this fragment's lifecycle, and a circle indicator marks the current slide.
        banner.setAdapter(new BannerImageAdapter(picUrls, getActivity()))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicatorCoty(getActivity()));
        //添加banner滑动监听
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position indexes picUrls, so slide 2 takes picUrls.get(2)'s colour. A null or
                // empty colour falls back to "#4da7ff". Color.parseColor throws
                // IllegalArgumentException for text it cannot parse.
                int color = 0;
                if (picUrls.get(position).getColor() != null && !picUrls.get(position).getColor().equals("")) {
                    color = Color.parseColor(picUrls.get(position).getColor());
                } else {
                    color = Color.parseColor("#4da7ff");
                }
                // Recolours only while MainTabActivity reports the study tab as current, so
                // scrolling in the background leaves other tabs' status bar alone.
                if (MainTabActivity.getInstance() != null && MainTabActivity.getInstance().nowFragmentIsStudy) {
                    StatusBarUtil.setStatusBarColor(getActivity(), color);
                    banner_back_bg_view.setBackgroundColor(color);
                    app_title_txt.setBackgroundColor(color);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 上课数据
     */
    private void getOpenLessonList(final String memberId, final String areaId, final String category, final String pageSize, final String pageIndex) {
        // Queues the recommended-course request with the given paging values. On success it either
        // shows the list or the view_tuijian placeholder. A null ListBean changes neither view.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(getActivity());
            }

            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getOpenLessonList(memberId, areaId, category, pageSize, pageIndex);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                if (listBean != null) {
                    ArrayList<CourseDetailBean> courseDetailBeans = listBean.getModelList();
                    if (courseDetailBeans != null && courseDetailBeans.size() > 0) {
                        // Appends rather than replaces, so each success adds its rows after any
                        // already shown.
                        tuijian_courseBeans.addAll(courseDetailBeans);
                        // Passes the same shared list back to the adapter so it redraws with the
                        // appended rows.
                        tuijian_courseAdapter.setDataList(tuijian_courseBeans);
                        view_tuijian.setVisibility(View.GONE);
                        tuijian_list.setVisibility(View.VISIBLE);
                    } else {
                        // No courses returned: the placeholder image replaces the list.
                        view_tuijian.setVisibility(View.VISIBLE);
                        tuijian_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showLongToast(getActivity(), responseBean.getMessage());
            }
        });
    }

    /**
     * 用课程数据替换第三项
     */
    private void setCourseData(ArrayList<CourseDetailBean> list) {
        itemStudyBeans.remove(2);
        for (int i = 0; i < list.size(); i++) {
            ItemStudyBean bean = new ItemStudyBean();
            bean.setCourseDetailBean(list.get(i));
            bean.setDataType(3);
            itemStudyBeans.add(i + 2, bean);
        }
        studyAdapter.refreshData(itemStudyBeans);
    }

    /**
     * 用推荐课程替换最后一项
     */
    private void setTuiJianData(ArrayList<CourseDetailBean> list) {
        itemStudyBeans.remove(itemStudyBeans.size() - 1);
        int size = itemStudyBeans.size();
        for (int i = 0; i < list.size(); i++) {
            ItemStudyBean bean = new ItemStudyBean();
            bean.setCourseDetailBean(list.get(i));
            bean.setDataType(4);
            itemStudyBeans.add(size + i, bean);
        }
        studyAdapter.refreshData(itemStudyBeans);
    }

    /**
     * Queues a request for the user's messages. flag is passed through to setMessageData.
     */
    private void getMessageList(final boolean flag) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(getActivity());
            }

            @Override
            public ResponseBean sendRequest() {
                // Reads id number and member id from the user bean when the task runs, converting
                // each to a string by concatenation.
                return UserBiz.mineMessage(TApplication.userBean.getIdNumber() + "", TApplication.userBean.getMemberId() + "", "1", "3", "1");
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                MineMessageTotalBean bean = (MineMessageTotalBean) responseBean.getData();
                if (bean != null) {
                    ArrayList<MineMessageBean> list = bean.getMineMessageBeans();
                    // With at least one message, the strip is shown and the messages are flipped.
                    if (list != null && list.size() > 0) {//动态数据
                        message_lin.setVisibility(View.VISIBLE);
                        setMessageData(list, flag);
                    } else {//默认欢迎信息
                        // With none, a single welcome message is added so the flipper always has
                        // one item. For example, an empty list becomes a list of one.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        MineMessageBean welcomeMessage = new MineMessageBean();
                        welcomeMessage.setNoticeContent("欢迎您使用本平台进行学习！");
                        list.add(welcomeMessage);
                        message_lin.setVisibility(View.VISIBLE);
                        setMessageData(list, flag);
                    }
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // On failure the progress dialog is dismissed, the message strip is hidden and the
                // server message is logged.
                PRogDialog.ProgressDialogDismiss();
                message_lin.setVisibility(View.GONE);
                Log.e("信息获取失败", responseBean.getMessage());
                PRogDialog.ProgressDialogDismiss();
            }
        });
    }

    /**
     * Builds a fresh adapter on each call, so a repeated request replaces the flipper's contents
     * instead of adding to them.
     */
    private void setMessageData(List<MineMessageBean> messageBeans, boolean flag) {
        flipperAdapter = new FlipperAdapter(messageBeans);
        viewsFlipper.setAdapter(flipperAdapter);
        viewsFlipper.setOrientation(LinearLayout.VERTICAL);
        viewsFlipper.startFlipping();
    }

    /**
     * Keeps the base actions and adds the two tab-switch actions.
     */
    @Override
    public void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.yianpei.actionchangeMainTab");//全局切换tab页面
        filter.addAction("com.zalnolor.yianpei.actionchangeNotMainTab");//全局切换tab页面
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // On a tab switch, re-reads auth state and either refreshes the message strip or hides it
        // when the id number is empty. Any exception is printed and the colour step below still
        // runs.
        if (intent.getAction().equals("com.zalnolor.yianpei.actionchangeMainTab")) {
            try {
                authState = TApplication.userBean.getAuthState();
                if (TApplication.userBean.getIdNumber().equals("")) {
                    message_lin.setVisibility(View.GONE);
                } else {
                    getMessageList(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With exactly one slide, the status bar takes that slide's colour, or "#4da7ff" if it
            // has none. With more slides, colouring is left to the scroll listener.
            if (bannerList != null && bannerList.size() == 1) {
                int color = 0;
                if (bannerList.get(0).getColor() != null && !bannerList.get(0).getColor().equals("")) {
                    color = Color.parseColor(bannerList.get(0).getColor());
                } else {
                    color = Color.parseColor("#4da7ff");
                }
                StatusBarUtil.setStatusBarColor(getActivity(), color);
            }
        }
    }

    @Override
    public void initGetData() {

    }
}
