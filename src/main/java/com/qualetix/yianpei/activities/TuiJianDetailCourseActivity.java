/*
 * Shows one recommended course before it is bought. initGetData reads the CourseDetailBean from
 * the launch extras. init, which needs that bean, loads the tab titles and calls getOpenLesson
 * with the user's member id and the lesson id. On success the callback builds an introduction tab
 * and a catalogue tab over the fetched TuiJianDetailCourseBean and fills in the name, price and
 * duration. Tapping the buy text starts the next screen with the original CourseDetailBean.
 */
package com.qualetix.yianpei.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.TabAdapter;
import com.qualetix.yianpei.adapters.TabPageAdapter;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.bean.TuiJianDetailCourseBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.fragment.buycourse.BuyCatalogueFragment;
import com.qualetix.yianpei.fragment.buycourse.BuyIntroduceFragment;
import com.qualetix.yianpei.fragment.course.CatalogueFragment;
import com.qualetix.yianpei.fragment.course.IntroduceFragment;
import com.qualetix.yianpei.utils.NumberCalculateUtils;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.MyTabLayout;
import com.qualetix.yianpei.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

//购买推荐课程
public class TuiJianDetailCourseActivity extends BaseFragmentActivity {
    public CustomToolbar toolbar;
    public MyTabLayout tabs;
    /**
     * Tab titles loaded in init; the same list is given to the page adapter and to the tab layout.
     */
    public ArrayList<String> mTitle;
    /**
     * Starts empty in init and is filled only in the success callback, introduction first and
     * catalogue second.
     */
    public ArrayList<Fragment> mFragment;
    public TextView txt_toBuy, txt_duration, txt_price,txt_name;
    public ImageView img;
    public ViewPager vp_content;
    public TabAdapter adapter;
    /**
     * Read from the launch extras. It supplies the lesson id, decides the free-course label and is
     * passed on by the buy click.
     */
    public CourseDetailBean courseDetailBean;
    public IntroduceFragment introduceFragment;
    public CatalogueFragment catalogueFragment;
    /**
     * The detail returned by the server; it is set only when the response holds data.
     */
    public TuiJianDetailCourseBean tuiJianDetailCourseBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_buy_tuijian_detail_course;
    }

    /**
     * sendRequest runs the network call through RequestExecutor; the other callbacks use its
     * result to update the screen.
     */
    public void getOpenLesson(String memberId, String lessonId) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(TuiJianDetailCourseActivity.this);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // This local shadows the field of the same name. A null response leaves the page
                // without tabs, price or name.
                TuiJianDetailCourseBean tuiJianDetailCourseBean = (TuiJianDetailCourseBean) responseBean.getData();
                if (tuiJianDetailCourseBean != null) {
                    TuiJianDetailCourseActivity.this.tuiJianDetailCourseBean = tuiJianDetailCourseBean;
                    if (TuiJianDetailCourseActivity.this.tuiJianDetailCourseBean != null) {
                        Bundle bundle = new Bundle();
                        // The same Bundle instance becomes the arguments of both fragments.
                        bundle.putSerializable(ResourceUtil.getString(TuiJianDetailCourseActivity.this, R.string.bundle_tuijian_course_detail_bean_key), TuiJianDetailCourseActivity.this.tuiJianDetailCourseBean);
                        Fragment buyIntroduceFragment = new BuyIntroduceFragment();
                        buyIntroduceFragment.setArguments(bundle);
                        Fragment buyCatalogueFragment = new BuyCatalogueFragment();
                        buyCatalogueFragment.setArguments(bundle);
                        mFragment.add(buyIntroduceFragment);
                        mFragment.add(buyCatalogueFragment);
                        // mFragment and mTitle are passed together, so the tabs appear in the
                        // order the fragments were added.
                        TabPageAdapter adapter = new TabPageAdapter(mFragment, getSupportFragmentManager(), mTitle);
                        vp_content.setAdapter(adapter);
                        tabs.setTabLayoutData(vp_content, mTitle);
                        // The price is formatted with the pattern "0.0" and the duration with
                        // "0.00" before they are shown.
                        String price = NumberCalculateUtils.doubleToString(TuiJianDetailCourseActivity.this.tuiJianDetailCourseBean.getPrice(), "0.0");
                        String duration = NumberCalculateUtils.doubleToString(TuiJianDetailCourseActivity.this.tuiJianDetailCourseBean.getDuration(), "0.00");
                        txt_price.setText(price);
                        txt_duration.setText(duration);
                        txt_name.setText(TuiJianDetailCourseActivity.this.tuiJianDetailCourseBean.getLessonName());
                        // The free check reads the price from the bean passed in, not the fetched
                        // one. A price of 0 only relabels the button, and a tap still opens the
                        // same screen.
                        if (courseDetailBean.getPrice() == 0) {
                            txt_toBuy.setText("报名学习");
                        }
                    }
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showLongToast(TuiJianDetailCourseActivity.this, responseBean.getMessage());
            }

            @Override
            public ResponseBean sendRequest() {
                // memberId and lessonId are the method's parameters, captured by the anonymous
                // task.
                return NewsBiz.getOpenLesson(memberId, lessonId);
            }
        });
    }

    @Override
    public void findViews() {
        toolbar = findViewById(R.id.activity_buy_tuijian_detail_course_toolbar);
        tabs = findViewById(R.id.activity_tuijian_detail_course_tab);
        txt_toBuy = findViewById(R.id.activity_buy_tuijian_detail_course_txt_toBuy);
        txt_duration = findViewById(R.id.activity_buy_tuijian_detail_course_txt_duration);
        txt_price = findViewById(R.id.activity_buy_tuijian_detail_course_txt_price);
        img = findViewById(R.id.activity_buy_tuijian_detail_course_img);
        vp_content = findViewById(R.id.activity_buy_tuijian_detail_course_viewpager);
        txt_name=findViewById(R.id.activity_buy_tuijian_detail_course_txt_name);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("推荐课程");
        mTitle = new ArrayList<>();
        // Replaces the empty list above with the titles from the txt_tab_buy_course array.
        mTitle = ResourceUtil.getStringArrayReturnList(this, R.array.txt_tab_buy_course);
        mFragment = new ArrayList<>();
        // Both ids are turned into strings by concatenating them with "", as the request takes
        // text.
        getOpenLesson(TApplication.userBean.getMemberId() + "", courseDetailBean.getLessonId() + "");
    }

    @Override
    public void initGetData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras courseDetailBean stays null, and init reads its lesson id right after
        // this.
        if (bundle != null) {
            courseDetailBean = (CourseDetailBean) bundle.getSerializable(ResourceUtil.getString(this, R.string.bundle_course_detail_bean_key));
        }
    }

    @Override
    public void widgetListener() {
        toolbar.setMainLeftArrow(toolbar, this);
        txt_toBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes on the bean this screen was opened with, not the fetched detail.
                bundle.putSerializable(ResourceUtil.getString(TuiJianDetailCourseActivity.this, R.string.bundle_course_detail_bean_key), courseDetailBean);
                IntentUtil.startActivity(TuiJianDetailCourseActivity.this, WXPayEntryActivity.class, bundle);
            }
        });
    }
}
