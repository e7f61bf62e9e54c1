/*
 * Fragment that shows one of two empty-state panels, picked by the logged-in user's auth state.
 * Auth state 0 shows shiming_empty_lin, and tapping it opens CertificationNewActivity. Any other
 * value shows platform_empty_lin instead. The choice is made once in init and again whenever the
 * actionchangeNotplatform broadcast arrives, each time reading TApplication.userBean directly.
 */
package com.qualetix.yianpei.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.IntentUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.CertificationNewActivity;
import com.qualetix.yianpei.configs.TApplication;

public class NoPlatformFragment extends BaseFragment {
    /**
     * Filled in findViews. init, widgetListener and changeState all dereference them, so findViews
     * must have run before any of those.
     */
    public LinearLayout platform_empty_lin, shiming_empty_lin;

    @Override
    public int getViews() {
        return R.layout.fragment_no_platform;
    }

    @Override
    public void findViews() {
        platform_empty_lin = view_Parent.findViewById(R.id.platform_empty_lin);
        shiming_empty_lin = view_Parent.findViewById(R.id.shiming_empty_lin);
    }

    @Override
    public void init() {
        // Exactly one panel ends up visible. State 0 hides the platform panel, while state 1 (or
        // any other non-zero value) shows it and hides the other.
        if (TApplication.userBean.getAuthState() == 0) {
            platform_empty_lin.setVisibility(View.GONE);
            shiming_empty_lin.setVisibility(View.VISIBLE);
        } else {
            platform_empty_lin.setVisibility(View.VISIBLE);
            shiming_empty_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetListener() {
        shiming_empty_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startActivity(getActivity(), CertificationNewActivity.class);
            }
        });
    }

    @Override
    public void setFilterActions() {
        // Keeps the base class's actions and adds the single action this fragment reacts to.
        super.setFilterActions();
        filter.addAction("com.zalnolor.zhengpeitong.actionchangeNotplatform");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Matches the same action string registered in setFilterActions. Any other action reaches
        // only the base handler.
        if (intent.getAction().equals("com.zalnolor.zhengpeitong.actionchangeNotplatform")) {
            changeState();
        }
    }

    /**
     * Repeats the selection made in init, so the panels follow a changed auth state without
     * recreating the fragment.
     */
    public void changeState() {
        if (TApplication.userBean.getAuthState() == 0) {
            platform_empty_lin.setVisibility(View.GONE);
            shiming_empty_lin.setVisibility(View.VISIBLE);
        } else {
            platform_empty_lin.setVisibility(View.VISIBLE);
            shiming_empty_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void initGetData() {

    }
}
