/*
 * Hosts an AgentWeb view filling the home layout and loads the configured home URL when init runs.
 * backLastWebPage lets the caller share the back key with the web view.
 */
package com.qualetix.yianpei.fragment;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalnolor.baseproject.fragment.BaseFragment;
import com.just.agentweb.AgentWeb;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.MainActivity;

public class HomeFragment extends BaseFragment {
    public MainActivity mainActivity;
    public LinearLayout fragment_home_webview;
    //视频全屏容器
    public FrameLayout flVideoContainer;
    public AgentWeb mAgentWeb;
    @Override
    public void findViews() {
        fragment_home_webview = view_Parent.findViewById(R.id.fragment_home_webview);
        flVideoContainer = view_Parent.findViewById(R.id.fragment_home_flVideoContainer);
    }

    @Override
    public void init() {
        mainActivity = MainActivity.getInstance();
        // AgentWeb attaches to the LinearLayout found in findViews, so that lookup must happen
        // first.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(fragment_home_webview,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(com.zalnolor.baseproject.config.ServerConfigs.HOME_FRAGMENT_URL);
    }

    @Override
    public void initGetData() {
    }

    @Override
    public void widgetListener() {

    }

    @Override
    public int getViews() {
        return R.layout.fragment_home;
    }

    /**
     * Inverts mAgentWeb.back(): returns true when the web view did not step back, so the caller
     * should handle the back press itself; needs init to have run.
     */
    public boolean backLastWebPage(){
        return !mAgentWeb.back();
    }
}
