/*
 * Shows the text of a single message: the toolbar gets a fixed title and a back arrow, and
 * initGetData fills the body from the "message_content" intent extra.
 */
package com.qualetix.yianpei.activities;

import android.content.Context;
import android.widget.TextView;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

public class MessageDetailActivity extends BaseActivity {

    public TextView messsage_content_txt;
    public CustomToolbar toolbar;
    public Context context;


    @Override
    public int getContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void findViews() {
        context = this;
        toolbar = findViewById(R.id.toolbar);
        messsage_content_txt = findViewById(R.id.messsage_content_txt);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("信息详情");
        toolbar.setMainLeftArrow(toolbar, this);
    }

    @Override
    public void initGetData() {
        // If the extra is absent, setText receives null and the TextView shows empty text.
        String messageContent = getIntent().getStringExtra("message_content");
        messsage_content_txt.setText(messageContent);
    }

    @Override
    public void widgetListener() {

    }
}
