/*
 * A TabLayout bound to a ViewPager whose tabs use a custom view holding a title and an underline,
 * styled as selected or unselected. setTabLayoutData stores the pager and the titles, then builds
 * the tabs from the pager through setupWithViewPager. It gives each tab the custom view, with the
 * first tab styled as selected, and finally registers this class as its own tab listener so later
 * selections restyle the tabs. The title list needs at least as many entries as the pager's
 * adapter has pages.
 */
package com.qualetix.yianpei.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualetix.yianpei.R;

import java.util.ArrayList;

public class EnterpriseInfoTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {
    public Context context;
    public ViewPager mViewPager;
    public ArrayList<String> mTitle;
    public LayoutInflater layoutInflater;

    public EnterpriseInfoTabLayout(Context context) {
        this(context, null);
    }

    public EnterpriseInfoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Must run after mViewPager and mTitle are set; setupWithViewPager rebuilds the tabs, so the
     * custom views are attached after it.
     */
    private void initData() {
        //将TabLayout和ViewPager进行关联，让两者联动起来
        setupWithViewPager(mViewPager);

        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getTabAt(i);
            View customView = layoutInflater.inflate(R.layout.view_indicator_tab, null, false);
            TextView titleTab = customView.findViewById(R.id.view_indicator_tab);//显示title
            titleTab.setTextSize(15);//设置title字体大小

            View line = customView.findViewById(R.id.line);//显示下划线
            line.setVisibility(View.INVISIBLE);//默认不显示

            // Tab 0 gets the selected style here by hand, because the listener is registered only
            // after this loop and no selection callback styles it.
            if (i == 0) {//第一个tab字体变色、颜色变化、下划线显示
                titleTab.setTextColor(Color.parseColor("#4da7ff"));
                titleTab.getPaint().setFakeBoldText(true);
                titleTab.setTextSize(16);
                line.setVisibility(View.VISIBLE);
                line.setBackgroundColor(Color.parseColor("#4da7ff"));
            } else {
                titleTab.setTextSize(15);
            }
            titleTab.setText(mTitle.get(i));//显示title的内容
            tab.setCustomView(customView);//将定义好的customView的xml设置给tab
        }

    }

    /**
     * Restyles the newly selected tab with a 16 sp bold blue title and a visible blue underline,
     * the same style tab 0 starts with; tabs without a custom view are skipped.
     */
    @Override
    public void onTabSelected(Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView title = customView.findViewById(R.id.view_indicator_tab);
            title.setTextSize(16);
            title.getPaint().setFakeBoldText(true);
            title.setTextColor(Color.parseColor("#4da7ff"));
            View line = customView.findViewById(R.id.line);
            line.setVisibility(View.VISIBLE);
            line.setBackgroundColor(Color.parseColor("#4da7ff"));
        }
    }

    /**
     * Reverts an unselected tab to a 15 sp, non-bold grey title with a hidden underline; untouched
     * tabs keep the layout's own text color until they are first unselected.
     */
    @Override
    public void onTabUnselected(Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView title = customView.findViewById(R.id.view_indicator_tab);
            title.setTextSize(15);
            title.getPaint().setFakeBoldText(false);
            title.setTextColor(Color.parseColor("#A4AAB8"));
            View line = customView.findViewById(R.id.line);
            line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reselecting the current tab leaves its style unchanged.
     */
    @Override
    public void onTabReselected(Tab tab) {

    }

    /**
     * 对外提供方法，方便viewpager绑定
     *
     * @param viewPager
     * @param mTitle
     */
    public void setTabLayoutData(ViewPager viewPager, ArrayList<String> mTitle) {
        this.mTitle = mTitle;
        this.mViewPager = viewPager;
        // Styling runs before the listener is added, so building the tabs triggers no restyle
        // callbacks on this class.
        initData();
        addOnTabSelectedListener(this);//设置监听器
    }

}
