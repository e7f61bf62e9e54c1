/*
 * Pages a list of fragments and also supplies a tab title for each page; only the current page is
 * resumed.
 */
package com.qualetix.yianpei.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的Fragment分页
 */
public class TabPageAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> mFragment;
    public ArrayList<String> mTitle;

    /**
     * mTitle is read at the same positions as mFragment, so it needs at least as many entries as
     * there are fragments.
     */
    public TabPageAdapter(ArrayList<Fragment> mFragment, FragmentManager fm, ArrayList<String> mTitle) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragment = mFragment;
        this.mTitle = mTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }
}
