/*
 * Shows a three-page tabbed area with a search row that opens the enterprise search screen.
 * findViews looks up the tab bar, pager and search row from the inflated parent view; init builds
 * the page list and the title list and binds them through TabPageAdapter to the pager and then to
 * the tab bar. init and widgetListener use the views that findViews sets, so findViews must run
 * before them.
 */
package com.qualetix.yianpei.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.EnterpriseSearchActivity;
import com.qualetix.yianpei.adapters.TabPageAdapter;
import com.qualetix.yianpei.fragment.enterprise.EnterpriseFragment;
import com.qualetix.yianpei.fragment.enterprise.IndustrialManagementFragment;
import com.qualetix.yianpei.view.EnterpriseInfoTabLayout;

import java.util.ArrayList;

public class EnterpriseInfoFragment extends BaseFragment {
    public EnterpriseInfoTabLayout mytab;//标签栏
    public ViewPager mViewPager;//左右滑动页
    public ArrayList<String> mTitle;//标签标题
    public ArrayList<Fragment> mFragment;//页面列表
    public LinearLayout llayout_search;//搜索
    @Override
    public void findViews() {
        mytab = view_Parent.findViewById(R.id.fragment_enterprise_tab);
        mViewPager = view_Parent.findViewById(R.id.fragment_enterprise_viewpager);
        llayout_search = view_Parent.findViewById(R.id.include_search_llayout_search);
    }

    @Override
    public void init() {
        mTitle = new ArrayList<>();
        // Replaces the empty list created above with titles from the txt_enterprise_tab array.
        mTitle = ResourceUtil.getStringArrayReturnList(getActivity(),R.array.txt_enterprise_tab);
        mFragment = new ArrayList<>();
        // Titles and pages go side by side to the adapter and tab bar, so this order must line up
        // with the title array.
        mFragment.add(new com.qualetix.yianpei.fragment.enterprise.PlatformFragment());
        mFragment.add(new EnterpriseFragment());
        mFragment.add(new IndustrialManagementFragment());
        TabPageAdapter tabPageAdapter = new TabPageAdapter(mFragment,getChildFragmentManager(),mTitle);
        mViewPager.setAdapter(tabPageAdapter);
        // Called after setAdapter, so the pager already holds its pages when the tab bar is bound
        // to it.
        mytab.setTabLayoutData(mViewPager,mTitle);
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void widgetListener() {
        llayout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with no extras.
                IntentUtil.startActivity(getActivity(),EnterpriseSearchActivity.class);
            }
        });
    }

    @Override
    public int getViews() {
        return R.layout.fragment_enterprise_info;
    }
}
