/*
 * Loads the URL from the "banner_url" Intent extra in an AgentWeb view that fills web_layout,
 * below a toolbar with an empty title and a back arrow.
 */
package com.qualetix.yianpei.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

/**
 * 点击轮播图中的广告显示广告网页的链接
 */
public class WebActivity extends AppCompatActivity {

    public CustomToolbar toolbar;
    public AgentWeb mAgentWeb;
    public LinearLayout web_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        toolbar = findViewById(R.id.activity_toolbar);
        toolbar.setMainTitle("");
        toolbar.setMainLeftArrow(toolbar,this);
        String url = getIntent().getStringExtra("banner_url");
        web_layout = findViewById(R.id.web_layout);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent( web_layout , new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()//设置进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets each key first, so Back steps back through the page history while there is
        // one; only keys it doesn't handle reach the default handling, where Back closes the
        // activity.
        if ( mAgentWeb.handleKeyEvent(keyCode, event) ) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
