/*
 * Shows a static about screen whose init titles the toolbar and wires its back arrow, so it relies
 * on findViews having already set toolbar; no data is loaded and no listeners are added.
 */
package com.qualetix.yianpei.activities;

import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

public class AboutUsActivity extends BaseFragmentActivity{

    public CustomToolbar toolbar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void findViews() {
        toolbar = findViewById(R.id.activity_about_us_toolbar);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("关于我们");
        toolbar.setMainLeftArrow(toolbar, this);
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void widgetListener() {

    }
}
