/*
 * Shows the signed-in user's profile page: head image, name, a pull-to-refresh menu list and
 * shortcuts to study, comment, collect, settings and real-name auth screens. The shared
 * TApplication.userBean is the source of what is drawn: initListData reads it to set the head
 * image and name and builds a new menu list. Both network tasks write the bean back, then call
 * initListData and hand the new list to the adapter. Broadcasts trigger the work: a head-image
 * result is uploaded, and an auth result re-fetches user info, as does a pull-down. A new head
 * image first goes through a permission check, then a photo popup.
 */
package com.qualetix.yianpei.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.AboutUsActivity;
import com.qualetix.yianpei.activities.CertificationNewActivity;
import com.qualetix.yianpei.activities.MyCollectActivity;
import com.qualetix.yianpei.activities.MyCommentActivity;
import com.qualetix.yianpei.activities.MyMessageActivity;
import com.qualetix.yianpei.activities.MyOrderActivity;
import com.qualetix.yianpei.activities.MyStudyActivity;
import com.qualetix.yianpei.activities.SettingActivity;
import com.qualetix.yianpei.adapters.MyAdapter;
import com.qualetix.yianpei.bean.MyBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.filter.BroadcastFilters;
import com.qualetix.yianpei.utils.PermissionUtil;
import com.qualetix.yianpei.view.TakePhotoView;
import com.qualetix.yianpei.widget.CircleImageView;

import java.util.ArrayList;

/**
 * Implements both refresh callbacks, but findViews enables only pull-down.
 */
public class MyFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public LinearLayout llayout_realAuth;//实名认证
    /**
     * Rebuilt as a new list on every initListData call, so the adapter must be handed the new
     * instance each time.
     */
    public ArrayList<MyBean> myBeans;
    public MyAdapter myAdapter;
    @BindView(R.id.fragment_my_llayout_myStudy) public LinearLayout llayoutMyStudy;
    @BindView(R.id.fragment_my_llayout_myComment) public LinearLayout llayoutMyComment;
    @BindView(R.id.fragment_my_llayout_myCollect) public LinearLayout llayoutMyCollect;
    @BindView(R.id.fragment_my_img_setting) public ImageView img_setting;
    @BindView(R.id.fragment_my_txt_study) public TextView txt_study;
    @BindView(R.id.fragment_my_txt_verify) public TextView txt_verify;
    @BindView(R.id.fragment_my_txt_payment) public TextView txtPayment;
    @BindView(R.id.fragment_my_txt_name_def) public TextView txtNameDef;
    @BindView(R.id.fragment_my_txt_name) public TextView txt_name;
    @BindView(R.id.fragment_my_img_head) public ImageView imgHead;
    @BindView(R.id.fragment_my_txt_nickName) public TextView txt_nickName;
    @BindView(R.id.fragment_my_txt_opinion_def) public TextView txtOpinionDef;
    @BindView(R.id.fragment_my_txt_certificate_def) public TextView txtCertificateDef;
    @BindView(R.id.fragment_my_txt_aboutus_def) public TextView txtAboutusDef;
    public Unbinder unbinder;
    public PullToRefreshListView mPullRefreshListView;
    @BindView(R.id.user_icon_img)
    public CircleImageView user_icon_img;//用户头像
    @BindView(R.id.user_name_txt)
    public TextView user_name_txt;//用户昵称
    /**使用照相机 权限*/
    public final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    /**拍照照片*/
    public TakePhotoView mTakePhotoView;

    /**
     * Camera plus external storage read and write, checked together before the photo popup opens.
     */
    public String[] needPermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    public void findViews() {
        // Binds the @BindView fields against the inflated root; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this,view_Parent);
        llayout_realAuth = view_Parent.findViewById(R.id.fragment_my_llayout_realAuth);
        mPullRefreshListView = view_Parent.findViewById(R.id.fragment_my_prl_content);
        // Pull from start only, so the user can trigger onPullDownToRefresh but not
        // onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**用户信息*/
    private void initListData() {
        myBeans = new ArrayList<>();
        // Built even with no photo; the empty check in the load call below then picks the local
        // icon instead of this path.
        String path = com.zalnolor.baseproject.config.ServerConfigs.SHOW_PHOTO_URL+TApplication.userBean.getFreePhoto();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_index);
        Glide.with(this)
                .load(TApplication.userBean.getFreePhoto().equals("")?R.mipmap.icon_index:path)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(200))) //圆角
                .into(user_icon_img);
        String nickname = TApplication.userBean.getName();
        // The stored name is shown only when auth state is 2 and the name is non-empty; for
        // example state 1 with name set still shows the no-nickname text.
        if (TApplication.userBean.getAuthState() == 2) {
            user_name_txt.setText(nickname.equals("") ? "暂无昵称" : nickname);
        }else{
            user_name_txt.setText("暂无昵称");
        }
        //我的消息
        MyBean myBean = new MyBean();
        myBean.setIconImg(R.mipmap.message);
        myBean.setContent("我的消息");
        // Flags, not list positions, choose the screen in toOpenActivity: this row is 5, the next
        // two are 1 and 3.
        myBean.setFlag(5);
        myBeans.add(myBean);

        //我的课程
        MyBean myBean_opinion = new MyBean();
        myBean_opinion.setIconImg(R.mipmap.me_icon_opinion_def);
        myBean_opinion.setContent("我的课程");
        myBean_opinion.setFlag(1);
        myBeans.add(myBean_opinion);

        //关于我们
        MyBean myBean_aboutus = new MyBean();
        myBean_aboutus.setIconImg(R.mipmap.me_icon_aboutus_def);
        myBean_aboutus.setContent("关于我们");
        myBean_aboutus.setFlag(3);
        myBeans.add(myBean_aboutus);
    }
    /**获取个人信息接口*/
    public void getUserInfo(final String memberId) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(getActivity());
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // Both outcomes end the refresh spinner, whether the call came from a pull-down or
                // a broadcast.
                mPullRefreshListView.onRefreshComplete();
                ToastUtil.showToast(getActivity(),responseBean.getMessage());
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                mPullRefreshListView.onRefreshComplete();
                UserBean userBean = (UserBean) responseBean.getData();
                // A null data payload leaves the shared bean and the page unchanged.
                if (null != userBean){
                    // The whole shared bean is replaced, so the password held in the old one is
                    // saved and copied onto the new bean.
                    String password = TApplication.userBean.getPassword();
                    TApplication.userBean = userBean;
                    TApplication.userBean.setPassword(password);
                    // Redraws header and menu from the new bean; the adapter gets the fresh list
                    // made by initListData.
                    initListData();
                    myAdapter.setDataList(myBeans);
                }
            }

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.getUserInfo(memberId);
            }
        });
    }

    @Override
    public void init() {
        initListData();
        // Adapter subclass whose changeIcon hook starts the same permission-checked photo flow as
        // tapping the head image.
        myAdapter = new MyAdapter(getActivity(),myBeans,R.layout.item_my) {
            @Override
            public void changeIcon() {
                takePhotoPermission(img_setting);
            }
        };
        // myBeans is filled by initListData just above, so the adapter starts with the three menu
        // rows.
        mPullRefreshListView.setAdapter(myAdapter);
    }

    @Override
    public void initGetData() {
        // takePic uses this popup, so the photo flow needs initGetData to have run first.
        mTakePhotoView = new TakePhotoView(getActivity());
    }

    @Override
    public void widgetListener() {
        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), SettingActivity.class);
            }
        });
        llayoutMyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), MyCollectActivity.class);
            }
        });
        llayoutMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), MyCommentActivity.class);
            }
        });
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of myBeans indices; position 1 maps to the first
                // row, the messages entry.
                int flag = myBeans.get(position - 1).getFlag();
                toOpenActivity(flag);
            }
        });
        //实名认证
        llayout_realAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The auth screen opens only for states 0 and 5; taps in any other state do
                // nothing.
                if (TApplication.userBean.getAuthState()==0||TApplication.userBean.getAuthState()==5){
                    IntentUtil.startActivity(getActivity(), CertificationNewActivity.class);
                }
            }
        });

        //设置头像
        user_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhotoPermission(img_setting);
            }
        });
    }

    @Override
    public int getViews() {
        return R.layout.fragment_my;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in findViews.
        unbinder.unbind();
    }

    /**跳转至打开的界面*/
    private void toOpenActivity(int flag) {
        // Flags with no matching case do nothing.
        switch(flag){
            case 1://我的课程
                    IntentUtil.startActivity(getActivity(),MyStudyActivity.class);
                break;
            case 2://实名认证
                    //判断是否认证
                   if(TApplication.userBean.getAuthState() == 0 || TApplication.userBean.getAuthState() == 5){
                       IntentUtil.startActivity(getActivity(),CertificationNewActivity.class);
                   }
                break;
            case 3://关于我们
                    IntentUtil.startActivity(getActivity(),AboutUsActivity.class);
                break;
            case 4:
                IntentUtil.startActivity(getActivity(),MyOrderActivity.class);
                break;
            case 5://我的消息
                // An empty ID number blocks the message screen and shows a long toast asking for
                // real-name auth first.
                if (TApplication.userBean.getIdNumber().equals("")){
                    ToastUtil.showLongToast(getContext(),"请先实名认证后再查看您的消息");
                } else {
                    IntentUtil.startActivity(getActivity(),MyMessageActivity.class);
                }
                break;
        }
    }
    //改头像
    private void uploadBase64_userIcon(final String memberId, final String photo){
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(getActivity());
            }

            @Override
            public ResponseBean sendRequest() {
                // memberId and photo are the values captured when the task was queued.
                return UserBiz.uploadBase64_userIcon(memberId,photo);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                responseBean.toString();
                // Stores the uploaded string in the shared bean, then redraws the header and menu
                // from it.
                TApplication.userBean.setFreePhoto(photo);
                initListData();
                myAdapter.setDataList(myBeans);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(getActivity(),responseBean.getMessage());
            }
        });
    }

    @Override
    public void setFilterActions() {
        // Keeps the base actions and adds the two this page reacts to.
        super.setFilterActions();
        filter.addAction(BroadcastFilters.ACTION_REFRESH_HEAD_SCUESS);
        filter.addAction(BroadcastFilters.ACTION_REFRESH_REAL_AUTH);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The image string is read under the bundle_upload_image_key resource key and toasted;
        // TextUtils.isEmpty is true for null or empty, which skips the upload.
        if (intent.getAction().equals(BroadcastFilters.ACTION_REFRESH_HEAD_SCUESS )){
            String base64URL = intent.getStringExtra(ResourceUtil.getString(getActivity(),R.string.bundle_upload_image_key));
            ToastUtil.showToast(context,base64URL);
            if (!TextUtils.isEmpty(base64URL))
            uploadBase64_userIcon(TApplication.userBean.getMemberId()+"",base64URL);
        }

        // An auth result re-fetches user info so the header reflects the new auth state.
        if (intent.getAction().equals(BroadcastFilters.ACTION_REFRESH_REAL_AUTH )){
            getUserInfo(String.valueOf(TApplication.userBean.getMemberId()));
        }
    }

    /**
     * 检查权限
     */
    private void takePhotoPermission(View view) {
        // Runtime permissions exist only from Android 6.0, so older systems open the popup
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测是否有权限
            if (PermissionUtil.checkPermissions(getActivity(), CAMERA_PERMISSIONS_REQUEST_CODE, needPermissions)) {
                return;
            }
            takePic(view);
        } else {
            takePic(view);
        }
    }
    /**拍照*/
    private void takePic(View view) {
        // showAtLocation uses the view only to find its window, so the popup is centred in that
        // window, not on the view itself.
        mTakePhotoView.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // getUserInfo ends the spinner on both success and failure.
        getUserInfo(String.valueOf(TApplication.userBean.getMemberId()));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
