/*
 * Pages a fixed list of fragments by position; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * page on screen is resumed, and the others stop at started.
 */
package com.qualetix.yianpei.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment分页
 */
public class TabAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;

    /**
     * The raw list is stored unchecked, so it must hold only Fragment objects.
     */
    public TabAdapter(FragmentManager fm, ArrayList fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
