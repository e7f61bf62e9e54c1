/*
 * Video detail screen: the VideoBean passed in the launching Intent's extras supplies the video
 * URL, plus the title, counts, source and date shown below the player. The activity is the
 * MyVideoView's VideoScreenListener. Landscape hides the scrollable details so the player has the
 * screen, portrait shows them again, and Back closes the screen. onDestroy unbinds ButterKnife and
 * releases the video view.
 */
package com.qualetix.yianpei.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.VideoBean;
import com.qualetix.yianpei.interfaces.VideoScreenListener;
import com.qualetix.yianpei.view.MyVideoView;
import com.qualetix.yianpei.view.Mylistview;

/**
 * Description:视频详情
 */
public class VideoDetailActivity extends BaseActivity implements VideoScreenListener {
    @BindView(R.id.activity_video_detail_list_comment)
    public Mylistview listComment;
    public Unbinder unbinder;
    public TextView txt_title;
    public TextView txt_commentCount;
    public TextView txt_playbackCount;
    public TextView txt_origin;
    public TextView txt_publishDate;
    public ImageView img_big_play;
    public MyVideoView view_myVideo;
    /**
     * Null when the Intent carries no extras; init then leaves the player and text views unset.
     */
    public VideoBean videoBean;
    public ScrollView slview_content;

    @Override
    public void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key is read from a string resource and has to match the key the launching screen
            // used.
            videoBean = (VideoBean) bundle.getSerializable(ResourceUtil.getString(this, R.string.bundle_video_bean_key));
        }
    }

    @Override
    public void findViews() {
        // ButterKnife binds only listComment; the other views are looked up by hand below.
        unbinder = ButterKnife.bind(this);
        txt_title = findViewById(R.id.activity_video_detail_txt_title);
        txt_commentCount = findViewById(R.id.activity_video_detail_txt_commentCount);
        txt_playbackCount = findViewById(R.id.activity_video_detail_txt_playbackCount);
        txt_origin = findViewById(R.id.activity_video_detail_txt_origin);
        txt_publishDate = findViewById(R.id.activity_video_detail_txt_publishDate);
        slview_content = findViewById(R.id.activity_video_detail_slview_content);

        img_big_play = findViewById(R.id.activity_video_img_big_play);
        view_myVideo = findViewById(R.id.activity_video_detail_view_myVideo);
    }

    @Override
    public void init() {
        // Gives the player its host activity before any listener or video path is set.
        view_myVideo.setActivity(this);

        if (videoBean != null) {
            // An empty URL skips the player setup, but the text fields are still filled.
            if (!TextUtils.isEmpty(videoBean.getUrl())) {
                Uri uri = Uri.parse(videoBean.getUrl());
                view_myVideo.setVideoScreenListener(VideoDetailActivity.this);
                view_myVideo.setVideoPath(uri);
            }
            txt_commentCount.setText(String.valueOf(videoBean.getCommentNumber()));
            txt_title.setText(videoBean.getNewsTitle());
            txt_playbackCount.setText(String.valueOf(videoBean.getWatchNumber()));
            txt_origin.setText(videoBean.getOriName());
            txt_publishDate.setText(videoBean.getPublishDate());
        }
    }

    @Override
    public void widgetListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void Back() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Releases the player when the screen is destroyed.
        view_myVideo.destoryView();
    }

    @Override
    public void screenLandScape() {
        slview_content.setVisibility(View.GONE);
    }

    @Override
    public void screenPortrait() {
        slview_content.setVisibility(View.VISIBLE);
    }
}
