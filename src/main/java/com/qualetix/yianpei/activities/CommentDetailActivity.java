/*
 * Shows one comment with its replies and lets the user post a reply to it. onCreate inflates the
 * layout and runs initView, which finds the views and attaches the toolbar, list, scroll and send
 * listeners. It then reads the CommentListBean and NewsBean from the intent extras and fills the
 * header from the comment. Next it sets the thumbs-up icon and calls getChildrenComment for page
 * 1, whose result goes into the CommentDetailAdapter. A successful post through toPublishComment
 * reloads page 1 of the replies.
 */
package com.qualetix.yianpei.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.CommentDetailAdapter;
import com.qualetix.yianpei.bean.CommentListBean;
import com.qualetix.yianpei.bean.NewsBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.widget.DivItemDecoration;

import java.util.ArrayList;

/***
 * 评论--点击评论列表跳转的页面
 */
public class CommentDetailActivity extends Activity {

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout. The send
     * listener reads commentListBean and newsBean only when clicked, after onCreate has loaded
     * them.
     */
    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    private void initView() {

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.activity_comment_detail_toolbar);
        img_toComment = findViewById(R.id.include_to_comment_img_toComment);
        et_commentContent = findViewById(R.id.include_to_comment_et_commentContent);

        txt_commentContent = findViewById(R.id.item_comment_list_txt_commentContent);
        txt_commentName = findViewById(R.id.item_comment_list_txt_commentName);
        txt_commentTime = findViewById(R.id.item_comment_list_txt_commentTime);
        txt_upCount = findViewById(R.id.item_comment_list_txt_upCount);

        img_giveThumbsUp = findViewById(R.id.activity_comment_detail_img_giveThumbsUp);


        toolbar.setMainTitle("评论");
        toolbar.setMainLeftArrow(toolbar, this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DivItemDecoration(2, true));


        // Stretches the load-more progress view to the full width of the list.
        recyclerView.getMoreProgressView().getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;

        // Returning false leaves the touch event unconsumed, so the list still handles its own
        // scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Besides the pull gesture, this listener is also called directly by the Runnable that
        // onCreate posts on first entry.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        };

        //设置刷新监听
        recyclerView.setRefreshListener(refreshListener);

        //列表滚动监听
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //恢复加载图片
                    Glide.with(CommentDetailActivity.this).resumeRequests();
                } else {
                    //停止加载图片
                    Glide.with(CommentDetailActivity.this).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        //发表评论
        img_toComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentText = et_commentContent.getText().toString();
                // Only non-empty text is sent. The parent id is the comment shown on this page, so
                // the post is sent as a reply to it.
                if (!TextUtils.isEmpty(commentText)) {
                    // Prefixing "" turns the numeric member id into the string the request takes.
                    String currentUserID = "" + TApplication.userBean.getMemberId();
                    String newsID = "" + newsBean.getNewsId();
                    String commentID = commentListBean.getCommentId();//父评论ID
                    toPublishComment(currentUserID, newsID, commentID, commentText);
                } else {
                    ToastUtil.showLongToast(CommentDetailActivity.this, "评论内容不能为空");
                }
            }
        });

        circleAdapter = new CommentDetailAdapter(this);

        recyclerView.setAdapter(circleAdapter);
    }

    public LinearLayoutManager layoutManager;
    public CustomToolbar toolbar;
    public CommentDetailAdapter circleAdapter;
    public CommentListBean commentListBean;
    public NewsBean newsBean;

    public ImageView img_toComment;
    public EditText et_commentContent;
    public TextView txt_commentContent, txt_commentTime, txt_upCount, txt_commentName;
    public ImageView img_giveThumbsUp;
    public RelativeLayout bodyLayout;
    /**
     * Both values are sent as strings. No code in this class changes pageIndex, so requests here
     * are always for page 1 with 10 items.
     */
    public String pageSize = "10";
    public int pageIndex = 1;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public SuperRecyclerView recyclerView;

    /*点赞状态*/
    private void setGiveThumbsUpBG(ImageView img_giveThumbsUp, CommentListBean commentListBean) {

        // Shows the selected icon when the comment's thumbs-up flag is set, and the normal icon
        // otherwise.
        if (!commentListBean.getGiveThumbsUp()) {
            img_giveThumbsUp.setBackgroundResource(R.mipmap.icon_applaud_nor);
        } else {
            img_giveThumbsUp.setBackgroundResource(R.mipmap.icon_applaud_sel);
        }

    }

    /**
     * Queues NewsBiz.getChildrenComment on the executor. On success the response data is cast to
     * ListBean and its model list is handed to the adapter, which is then redrawn. On failure the
     * server's message is shown as a long toast.
     */
    public void getChildrenComment(final String memberId, final String newsID, final String parentID, final String pageSize, final String pageNum) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getChildrenComment(memberId, newsID, parentID, pageSize, pageNum);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean data = (ListBean) responseBean.getData();
                ArrayList list = data.getModelList();
                circleAdapter.setDatas(list);
                circleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showLongToast(CommentDetailActivity.this, responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(CommentDetailActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);

        initView();

        /*获取数据源*/
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The keys are string resources, so the launching screen must store both beans under
            // the same resource strings. The lines below use both beans without a null check.
            commentListBean = (CommentListBean) extras.getSerializable(ResourceUtil.getString(CommentDetailActivity.this, R.string.bundle_comment_list_bean_key));
            newsBean = (NewsBean) extras.getSerializable(ResourceUtil.getString(CommentDetailActivity.this, R.string.bundle_news_bean_key));
        }

        String currentUserID = "" + TApplication.userBean.getMemberId();

        txt_commentContent.setText(commentListBean.getCommentContent());
        txt_commentName.setText(commentListBean.getCommentName());
        txt_commentTime.setText(commentListBean.getCommentTime());
        txt_upCount.setText(String.valueOf(commentListBean.getGiveThumbsUpNum()));

        /*设置点赞状态*/
        setGiveThumbsUpBG(img_giveThumbsUp, commentListBean);
        /**子评论列表*/
        getChildrenComment(currentUserID, "" + newsBean.getNewsId(), commentListBean.getCommentId(), pageSize, String.valueOf(pageIndex));

        //第一次进入刷新页面
        recyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }


    /*
     * 发表评论
     * memberID         用户ID
     * newsID           新闻id
     * parentID         父评论ID
     * commentContent   评论内容
     * */
    public void toPublishComment(final String memberId, final String newsID, final String parentID, final String commentContent) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.toPublishComment(memberId, newsID, parentID, commentContent);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                getChildrenComment(memberId, newsID, parentID, pageSize, "1");
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showLongToast(CommentDetailActivity.this, responseBean.getMessage());
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(CommentDetailActivity.this);
            }
        });
    }

}
