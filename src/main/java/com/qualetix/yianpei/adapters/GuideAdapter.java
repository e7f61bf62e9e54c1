/*
 * Pages a fixed list of prebuilt views through a ViewPager, using each view itself as the page
 * object, so isViewFromObject can compare by identity.
 */
package com.qualetix.yianpei.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
public List<View> viewList;
public Activity activity;
    public GuideAdapter(Activity activity, List<View> viewList) {
        this.viewList = viewList;
        this.activity = activity;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of throwing.
        if(viewList != null)
            return viewList.size();
        else
            return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view returned here is the key later passed to destroyItem and isViewFromObject.
        container.addView(viewList.get(position),0);
        return viewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
