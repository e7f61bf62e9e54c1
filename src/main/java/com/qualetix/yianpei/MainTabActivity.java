/*
 * Runs the app's main screen: a bottom bar with a center button and four tabs that switch six
 * fragments inside one container, plus background work started at launch. Taps go from onClick to
 * setTabStyle, which resets every tab icon and label, highlights one, and broadcasts whether the
 * first tab is showing. For the center button it either shows the no-platform fragment or loads
 * lessons and then user info before showing the platform fragment. changeFragment hides the
 * fragment at prePos, so prePos must always index the fragment on screen. Camera, gallery, crop,
 * scan and face-check results come back through onActivityResult and are passed on as broadcasts
 * or uploads, while a handler repeats the device-number check ten seconds after each success.
 */
package com.qualetix.yianpei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.LogUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtil;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.activities.CertificationNewActivity;
import com.qualetix.yianpei.bean.CourseBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.bean.VersionUpdateBean;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.database.DataBaseManager;
import com.qualetix.yianpei.dialog.PRogDialog;
import com.qualetix.yianpei.dialog.TipGoRenzhengDialog;
import com.qualetix.yianpei.fragment.EnterpriseInfoFragment;
import com.qualetix.yianpei.fragment.HomeFragment;
import com.qualetix.yianpei.fragment.MyFragment;
import com.qualetix.yianpei.fragment.NoPlatformFragment;
import com.qualetix.yianpei.fragment.PlatformFragment;
import com.qualetix.yianpei.fragment.StudyFragment;
import com.qualetix.yianpei.utils.AppMsgUtil;
import com.qualetix.yianpei.utils.BitmapUtils;
import com.qualetix.yianpei.utils.DataCacheCleanUtil;
import com.qualetix.yianpei.utils.FileUtil;
import com.qualetix.yianpei.utils.PermissionUtil;
import com.qualetix.yianpei.view.TakePhotoView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainTabActivity extends  BaseFragmentActivity implements View.OnClickListener{

    /**
     * Matched in onActivityResult for the scan result; both RESULT_OK and any other result code
     * lead to a broadcast.
     */
    public final static int REQUEST_CODE_SCAN = 32;
    /**
     * Matched in onActivityResult for the face-check result; only RESULT_OK is handled, and other
     * result codes are dropped.
     */
    public final static int REQUEST_CODE_BAIDU_LIVE_FACE = 33;
    /**
     * Set in init and returned by getInstance, so it holds the last instance that ran init and is
     * null before then.
     */
    public static  MainTabActivity instance;
    public ImageView tab_center_img, tab1_img, tab2_img, tab3_img, tab4_img;
    public TextView tab1_txt, tab2_txt, tab3_txt, tab4_txt;
    public LinearLayout tab1_lin, tab2_lin, tab3_lin, tab4_lin;
    public ConstraintLayout tab_all_layout;

    /**
     * Saved under the key "variable" in onSaveInstanceState and read back in onCreate; within this
     * class only that restore writes it.
     */
    public int mCustomVariable;// 添加自定义变量，初始值为0。


    //fragment
    public StudyFragment studyFragment;
    /**
     * Shown at index 1 by the second tab; onKeyDown also asks it to step back through its web
     * pages.
     */
    public HomeFragment homeFragment;
    public EnterpriseInfoFragment enterpriseInfoFragment;
    public MyFragment myFragment;
    /**
     * Shown at index 2 only through getUserInfo, after the lesson list for the center button turns
     * out non-empty.
     */
    public PlatformFragment platformFragment;
    /**
     * Shown at index 5 when the user's auth state is 0 or the lesson list comes back empty.
     */
    public NoPlatformFragment noPlatformFragment;


    /**
     * Index order matters because onClick and setTabStyle use fixed positions: 0 study, 1 home, 2
     * platform, 3 enterprise info, 4 my, 5 no-platform; tab3 maps to 3 and tab4 to 4, skipping 2.
     */
    public Fragment[] fragments;

    //权限请求码
    public final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;

    //当前选中的底部标签，0为中间的学习平台
    public int nowTab = 1;

    /**
     * Returns null until init has run on some instance.
     */
    public static MainTabActivity getInstance() {
        return instance;
    }

    /**
     * Every tab container and the center image use this activity as their click listener, so all
     * taps reach onClick.
     */
    @Override
    public void findViews() {
        tab_center_img = findViewById(R.id.tab_center_img);
        tab1_img = findViewById(R.id.tab1_img);
        tab2_img = findViewById(R.id.tab2_img);
        tab3_img = findViewById(R.id.tab3_img);
        tab4_img = findViewById(R.id.tab4_img);

        tab1_txt = findViewById(R.id.tab1_txt);
        tab2_txt = findViewById(R.id.tab2_txt);
        tab3_txt = findViewById(R.id.tab3_txt);
        tab4_txt = findViewById(R.id.tab4_txt);

        tab1_lin = findViewById(R.id.tab1_lin);
        tab2_lin = findViewById(R.id.tab2_lin);
        tab3_lin = findViewById(R.id.tab3_lin);
        tab4_lin = findViewById(R.id.tab4_lin);

        tab_all_layout = findViewById(R.id.tab_all_layout);

        tab_center_img.setOnClickListener(this);

        tab1_lin.setOnClickListener(this);
        tab2_lin.setOnClickListener(this);
        tab3_lin.setOnClickListener(this);
        tab4_lin.setOnClickListener(this);
    }

    @Override
    public void widgetListener() {
    }

    /**
     * Builds all six fragments before the first changeFragment, because changeFragment reads
     * fragments[prePos] and prePos starts at 0.
     */
    @Override
    public void init() {
        instance=this;

        studyFragment=new StudyFragment();
        homeFragment = new HomeFragment();
        enterpriseInfoFragment = new EnterpriseInfoFragment();
        myFragment=new MyFragment();
        platformFragment=new PlatformFragment();
        noPlatformFragment=new NoPlatformFragment();

        fragments = new Fragment[]{studyFragment,homeFragment,platformFragment,enterpriseInfoFragment,myFragment,noPlatformFragment};
        changeFragment(0);//默认显示第一个

        // Any exception from creating the per-user database is logged and swallowed, so startup
        // goes on without it.
        try{
            DataBaseManager.createDataBase(TApplication.userBean.getMobile());
        }catch (RuntimeException e){
            LogUtil.writeError(e);
        }catch (Exception e){
            LogUtil.writeError(e);
        }
        // Starts the repeating device-number check; every later round is scheduled from its
        // success callback.
        checkEquipmentNo();
        // The reminder dialog needs both the intent extra and an auth state of 0 or 5; a missing
        // extra skips it whatever the state.
        if (getIntent().getStringExtra("needShowRenzhengDialog") != null && (TApplication.userBean.getAuthState() == 0 || TApplication.userBean.getAuthState() == 5)) {
            showGoRenzhengDialog();
        }
    }


    @Override
    public void initGetData() {
        checkVersionUpdate();
    }

    /**
     * The center image only sets nowTab and styling here; setTabStyle then decides between
     * fragment 5 and a lesson request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tab_center_img:
                nowTab=0;
                setTabStyle(0,null);
                break;
            case R.id.tab1_lin:
                nowTab=1;
                setTabStyle(1, tab1_txt);
                changeFragment(0);
                break;
            case R.id.tab2_lin:
                nowTab=2;
                setTabStyle(2, tab2_txt);
                changeFragment(1);
                break;
            case R.id.tab3_lin:
                nowTab=3;
                setTabStyle(3, tab3_txt);
                changeFragment(3);
                break;
            case R.id.tab4_lin:
                nowTab=4;
                setTabStyle(4, tab4_txt);
                changeFragment(4);
                break;
        }
    }

    /**
     * Resets all four icons and labels to the inactive look first, so exactly one tab at most is
     * highlighted afterwards.
     */
    private void setTabStyle(int type, TextView tab_txt) {
        tab1_img.setImageResource(R.mipmap.tab1_no);
        tab2_img.setImageResource(R.mipmap.tab2_no);
        tab3_img.setImageResource(R.mipmap.tab3_no);
        tab4_img.setImageResource(R.mipmap.tab4_no);
        tab1_txt.setTextColor(getResources().getColor(R.color.color_999999));
        tab2_txt.setTextColor(getResources().getColor(R.color.color_999999));
        tab3_txt.setTextColor(getResources().getColor(R.color.color_999999));
        tab4_txt.setTextColor(getResources().getColor(R.color.color_999999));

        // The center button passes null, so no label is highlighted for it.
        if (tab_txt != null) {
            tab_txt.setTextColor(getResources().getColor(R.color.content));
        }

        // Type 0 matches no case, so after the center button all four icons stay inactive.
        switch (type){
            case 1:
                tab1_img.setImageResource(R.mipmap.tab1);
                break;
            case 2:
                tab2_img.setImageResource(R.mipmap.tab2);
                break;
            case 3:
                tab3_img.setImageResource(R.mipmap.tab3);
                break;
            case 4:
                tab4_img.setImageResource(R.mipmap.tab4);
                break;
        }


        // Only the first tab marks the study page as current; every other type sets a white status
        // bar and sends the not-main-tab broadcast instead.
        if(type==1){
            nowFragmentIsStudy=true;
            IntentUtil.sendBroadcast(this, "com.zalnolor.yianpei.actionchangeMainTab");
        }else{
            nowFragmentIsStudy=false;
            StatusBarUtil.setStatusBarColor(MainTabActivity.this, Color.parseColor("#ffffff"));
            IntentUtil.sendBroadcast(this,"com.zalnolor.yianpei.actionchangeNotMainTab");

            if(type==0){
                // An auth state of 0 goes straight to the no-platform fragment; any other state
                // sends a lesson request for page "1" with 20 items and a null course id, whose
                // result picks the fragment.
                if(TApplication.userBean.getAuthState()==0){
                    changeFragment(5);
                    IntentUtil.sendBroadcast(this,"com.zalnolor.zhengpeitong.actionchangeNotplatform");
                }else{
                    getMyLessonList(""+TApplication.userBean.getMemberId(),null,"20","1");
                }
            }
        }
    }


    /**
     * 恢复被系统回收前保存的变量。
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super runs first, and the restore is only done when the system recreates the activity
        // with a saved bundle.
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mCustomVariable = savedInstanceState.getInt("variable");
        }
    }




    /**
     * Because super is not called, the bundle gets only the "variable" int; the annotation
     * silences the lint check for that.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) { //保存 onCreate 恢复时要用的变量
        outState.putInt("variable", mCustomVariable);
    }



    /**
     * Index into fragments of the fragment now on screen; it starts at 0 to match the
     * changeFragment(0) in init.
     */
    public int prePos = 0;
    /**
     * The old fragment is hidden before prePos is overwritten, e.g. prePos 0 and pos 3 hides
     * study, adds enterprise info if needed, shows it and leaves prePos 3.
     */
    private void changeFragment(int pos) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[prePos]);
        prePos = pos;
        // Adding only once keeps each fragment's state across switches; choosing the same pos
        // again hides and re-shows it in one transaction.
        if (!fragments[pos].isAdded()) {
            //如果Fragment已经被添加，则不允许重复添加 (重复点击的时候
            ft.add(R.id.realtabcontent, fragments[pos]);
        }
        // commitAllowingStateLoss lets the switch go through even when it runs after state was
        // saved, such as from the request callbacks.
        ft.show(fragments[pos]).commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main_tab;
    }

    /**
     * True during the one-second window after the first back press; a second press while true
     * quits the app.
     */
    public boolean isQuit=false;
    /**
     * One timer for the activity's life; its tasks run on the timer's thread and only reset
     * isQuit.
     */
    public Timer timer = new Timer();

    /***重写要退出程序的时候***/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(nowTab==0){//学习平台先处理返回
                // Short-circuit: when the no-platform page (or anything but index 2) is showing,
                // the quit flow runs at once; only on the platform page is toolbarLeftBack(false)
                // asked, and a true result starts the quit flow.
                if(prePos!=2||platformFragment.toolbarLeftBack(false)){//学习平台页未显示时按两次退出
                    doubleClickBackQuitApp();
                }
            }else if(nowTab==2){//网页先返回上一页
                // nowTab 2 shows the home fragment; the quit flow runs only when backLastWebPage
                // returns true.
                if(homeFragment.backLastWebPage()){
                    doubleClickBackQuitApp();
                }
            }else{
                doubleClickBackQuitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * First press sets isQuit, shows a toast and schedules its reset after 1000 ms; a second press
     * before that reset clears the cache, finishes every registered activity and ends the process.
     */
    private void doubleClickBackQuitApp(){
        if (isQuit == false) {
            isQuit = true;

            ToastUtil.showLongToast(this, ResourceUtil.getString(this,R.string.hint_exit_program));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 1000);
        } else {
            //统计并清理APP缓存
            try {
                // The size is read and logged before clearing; an exception from either call is
                // printed and the quit still goes ahead.
                Log.e("app内缓存", "缓存共" + DataCacheCleanUtil.getTotalCacheSize(getApplicationContext()));
                DataCacheCleanUtil.clearAllCache(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            //(遍历Activity栈，将每个Activity进行关闭)
            for (int i = 0; i < ServerConfigs.activityArrayList.size(); i++) {
                ServerConfigs.activityArrayList.get(i).finish();
            }
            ServerConfigs.activityArrayList.clear();
            // Ends the process after the activities are finished, so nothing further in this
            // method runs.
            System.exit(0);
        }
    }


    //处理拍照、相册、裁剪、扫码和活体检测的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        File tempImageFile;
        Uri tempImageUri;

        // The camera wrote to the fixed temp path; from API 24 the URI goes through the
        // FileProvider whose authority is the package name plus ".fileprovider", and below that a
        // plain file URI is used.
        if(requestCode == ServerConfigs.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == RESULT_OK){//拍照成功
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempImageUri = FileProvider.getUriForFile(this, SystemUtil.getPackName(this) + ".fileprovider",
                        new File(FileConfigs.PATH_IMAGE_TEMP));
            } else {
                tempImageUri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
            }
            // On the center tab the photo becomes the study-platform picture; on other tabs it
            // goes to cropping for the head image.
            if(nowTab==0){
                studyPlatformGetPic(tempImageUri);
            }else{
                gotoCrop(tempImageUri);
            }

        }else if(requestCode==ServerConfigs.REQUEST_CODE_SELECT_LOCAL&&resultCode==RESULT_OK){//从相册取照片成功
            // A gallery result without data is ignored.
            if(data==null){
                return;
            }

            if(nowTab==0){
                studyPlatformGetPic(data.getData());
            }else{
                gotoCrop(data.getData());
            }

        }else if(requestCode == ServerConfigs.REQUEST_CODE_CROP_ICON && resultCode == RESULT_OK){
            // The crop writes to the same temp path, so the upload only runs when that file
            // exists, and the base64 gets a JPEG data-URI prefix first.
            tempImageFile = new File(FileConfigs.PATH_IMAGE_TEMP);
            if(tempImageFile.exists()){
                String picBase64=FileUtil.imgToBase64(com.zalnolor.baseproject.util.FileUtil.readBitmap(new File(FileConfigs.PATH_IMAGE_TEMP).getAbsolutePath()));
                uploadBase64(""+TApplication.userBean.getMemberId(),"data:image/jpg;base64,"+picBase64);
            }

        }else if(requestCode==REQUEST_CODE_SCAN){//扫码之后
            //扫描二维码/条码回传
            if(resultCode==RESULT_OK){
                // On success the scanned text is passed on as QRcodeMsg; on cancel or failure an
                // empty QRcodeMsg is still sent, so the listener always gets a reply.
                Intent intent=new Intent();
                intent.putExtra("QRcodeMsg",data.getStringExtra("codedContent"));
                intent.setAction("com.zalnolor.yianpei.actionstudyPlatformGetQRmsg");
                sendBroadcast(intent);
            }else{
                Intent intent=new Intent();
                intent.putExtra("QRcodeMsg","");
                intent.setAction("com.zalnolor.yianpei.actionstudyPlatformGetQRmsg");
                sendBroadcast(intent);
            }

        }else if(requestCode==REQUEST_CODE_BAIDU_LIVE_FACE&&resultCode==RESULT_OK){//百度活体检测
            Log.e("学习中活体检测","222222");
            // The base64 face image is forwarded unchanged in a broadcast for the study platform.
            String faceLive_base64=data.getStringExtra("faceLive_base64");
            Intent intent=new Intent();
            intent.putExtra("faceLive_base64",faceLive_base64);
            intent.setAction("com.zalnolor.yianpei.actionstudyPlatformGetBaiduFacelive");
            sendBroadcast(intent);
        }
    }

    //把取到的图片压缩后存为学习平台照片，并通知平台页面
    private void studyPlatformGetPic(Uri uri){
        // The broadcast is sent only when the picture was stored.
        if (savePlatformPic(this, uri)) {
            IntentUtil.sendBroadcast(this,"com.zalnolor.yianpei.actionstudyPlatformGetPic");
        }
    }

    //把取到的图片压缩后存为学习平台照片（PlatformDetailCourseActivity也用）
    public static boolean savePlatformPic(Context context, Uri uri){
        // The stream is closed by try-with-resources; the decoded image is quality-compressed with
        // 1, resized with 200 and 400, and stored as a data-URI string under sp_platform_pic. Only
        // IOException is caught, so false means only that kind of failure.
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapUtils.qualityCompress(BitmapFactory.decodeStream(in), 1);
            bitmap = BitmapUtils.changeBitmapSize(bitmap, 200, 400);
            String picBase64=FileUtil.imgToBase64(bitmap);

            SpUtil.getSpUtil(context,ResourceUtil.getString(TApplication.context,R.string.sp_user_info),Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context,R.string.sp_platform_pic),"data:image/jpg;base64,"+picBase64);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 图片裁剪
     *
     * @param uri
     */
    private void gotoCrop(Uri uri) {
        // Uses the system crop action for a square 1:1 crop at 150 by 150 JPEG; return-data false
        // means the result is read from the output file, not the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        // The output is the temp path the camera also uses, so the cropped image replaces the
        // photo there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the source is a content URI, so the crop app is given read access to it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, ServerConfigs.REQUEST_CODE_CROP_ICON);
    }

    /**
     * Queues an upload of the data-URI string; on success the returned data is cast to a String
     * URL and broadcast under bundle_upload_image_key so the head image can refresh.
     */
    private void uploadBase64(final String memberId,final String picData){
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean bean) {
                String headUrl=(String)bean.getData();

                Intent intent=new Intent();
                intent.putExtra(ResourceUtil.getString(MainTabActivity.this,R.string.bundle_upload_image_key),headUrl);
                intent.setAction("com.zalnolor.yianpei.actionrefresh_head_sucess");
                MainTabActivity.this.sendBroadcast(intent);
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(MainTabActivity.this);
            }

            @Override
            public void onFail(ResponseBean bean) {
                ToastUtil.showLongToast(MainTabActivity.this,bean.getMessage());
            }

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.uploadBase64(memberId,picData);
            }
        });
    }


    /***获取用户信息***/
    public void getUserInfo(final String memberId) {
        // On success the global userBean is replaced and the platform fragment is shown; a null
        // result leaves both unchanged, and a failure only shows the message.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean bean) {
                UserBean userBean=(UserBean)bean.getData();
                if(userBean!=null){
                    TApplication.userBean=userBean;
                    changeFragment(2);
                    IntentUtil.sendBroadcast(MainTabActivity.this,"com.zalnolor.yianpei.actionchangeStudyTab");
                }
            }

            @Override
            public void loginOut() {

            }

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.getUserInfo(memberId);
            }


            @Override
            public void onFail(ResponseBean bean) {
                ToastUtil.showToast(MainTabActivity.this,bean.getMessage());
            }
        });
    }


    //获取我的课程
    private void getMyLessonList(String memberId, String courseId, String pageCount, String pageIndex){
        // The progress dialog opens before queuing and is dismissed inside sendRequest once the
        // request returns, so it closes whether the result then succeeds or fails.
        PRogDialog.showProgressDialog(this,"加载中...");
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean bean) {
                CourseBean courseBean=(CourseBean)bean.getData();
                if(courseBean!=null){

                    //判断是否显示无学习平台
                    if(courseBean.getCourseDetailBeans()!=null&&courseBean.getCourseDetailBeans().size()>0){
                        // Any course in the list leads on to getUserInfo, which shows the platform
                        // fragment; a null or empty list shows the no-platform fragment, and a
                        // null CourseBean changes nothing.
                        getUserInfo(""+TApplication.userBean.getMemberId());
                    }else{
                        changeFragment(5);
                        IntentUtil.sendBroadcast(MainTabActivity.this,"com.zalnolor.zhengpeitong.actionchangeNotplatform");
                    }

                }
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(MainTabActivity.this);
            }

            @Override
            public ResponseBean sendRequest() {
                ResponseBean bean= NewsBiz.getMyLessonList(memberId,courseId,pageCount,pageIndex,true);
                PRogDialog.ProgressDialogDismiss();
                return bean;
            }


            @Override
            public void onFail(ResponseBean bean) {
                ToastUtil.showLongToast(MainTabActivity.this,bean.getMessage());
            }
        });
    }






    //权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every non-null fragment gets the result, hidden ones included; a null fragment list
        // returns early and skips the camera handling below too.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) { //发送给自己的 fragment
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        // With the camera permission granted, the photo picker popup opens centered, anchored on
        // the center image; otherwise a toast points to the settings.
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            boolean hasPermission = PermissionUtil.verifyPermissions(grantResults);
            if (!hasPermission) {
                ToastUtil.showLongToast(this, "请到设置中开启拍照权限");
            } else {
                TakePhotoView takePhotoView = new TakePhotoView(this);
                takePhotoView.showAtLocation(tab_center_img, Gravity.CENTER, 0, 0);
            }
        }
    }





    //接收广播
    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first; only the three actions added in setFilterActions are handled here.
        super.onReceive(context, intent);

        if(intent.getAction().equals("com.zalnolor.yianpei.actionmainTabbarShow")){//显示主页栏
            tab_all_layout.setVisibility(View.VISIBLE);
        }else if(intent.getAction().equals("com.zalnolor.yianpei.actionmainTabbarHide")){//隐藏主页栏
            tab_all_layout.setVisibility(View.GONE);
        }

        // performClick runs the same path as a real tap: nowTab becomes 4 and fragment 4 is shown.
        if(intent.getAction().equals("com.zalnolor.yianpei.actionbackToMineFragment")){
            tab4_lin.performClick();
        }
    }


    /**
     * Adds this screen's three actions to the filter set up by super, so onReceive receives them.
     */
    @Override
    public void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.yianpei.actionmainTabbarShow");
        filter.addAction("com.zalnolor.yianpei.actionmainTabbarHide");
        filter.addAction("com.zalnolor.yianpei.actionbackToMineFragment");
    }

    //当前是否在学习页
    public boolean nowFragmentIsStudy=true;


    /**
     * An update is offered only when the server version is strictly greater than the installed
     * one, e.g. installed 12 and server 13 updates, server 12 does nothing; failures are ignored
     * without a message.
     */
    public void checkVersionUpdate() {
        final int versionCode = AppMsgUtil.getVersionCode(this);

        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean bean) {
                VersionUpdateBean versionUpdateBean = (VersionUpdateBean) bean.getData();
                Log.e("apk路径",versionUpdateBean.getAppUrl());
                if (versionUpdateBean.getVersion() > versionCode) {//要更新
                    updateVersion(versionUpdateBean.getIsForce(), versionUpdateBean.getAppUrl());
                }
            }

            @Override
            public void loginOut() {

            }

            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.versionUpdateMessage(MainTabActivity.this);
            }


            @Override
            public void onFail(ResponseBean bean) {

            }
        });
    }

    /**
     * @param isForce 1强制更新
     * @param url     更新的地址
     **/
    private void updateVersion(int isForce, String url) {
        // Builds a download-only mission whose dialog text and download URL come from the check.
        DownloadBuilder downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setTitle("版本更新提醒").setContent("检测到最新版本，请及时更新！").setDownloadUrl(url)
                );

        // Only isForce 1 adds the force listener, which cancels all download missions and quits
        // the app; other values leave the listener unset.
        if (isForce == 1) {
            downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    AllenVersionChecker.getInstance().cancelAllMission();
                    finshApp();
                }
            });
        }
        downloadBuilder.executeMission(MainTabActivity.this);
    }

    /**完全退出app**/
    private void finshApp() {
        // Same teardown as the second back press, but without clearing the cache.
        finish();
        for (int i = 0; i < ServerConfigs.activityArrayList.size(); i++) {
            ServerConfigs.activityArrayList.get(i).finish();
        }
        ServerConfigs.activityArrayList.clear();
        System.exit(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a queued check so the loop stops once the activity is destroyed.
        checkLogOutHandler.removeMessages(99);
    }



    @Override
    public void onResume() {
        super.onResume();
        // sp_isFirst defaults to true when missing and is set to false on the first resume, so
        // later reads see false.
        if(SpUtil.getSpUtil(this,ResourceUtil.getString(this,R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue(ResourceUtil.getString(this,R.string.sp_isFirst),true)){
            SpUtil.getSpUtil(context,ResourceUtil.getString(context,R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(context,R.string.sp_isFirst),false);
        }
    }


    private void showGoRenzhengDialog(){
        TipGoRenzhengDialog tipGoRenzhengDialog=new TipGoRenzhengDialog(this) {
            @Override
            public void onConfirm(int option) {
                // Only option 1 opens CertificationNewActivity; any other option does nothing
                // here.
                if(option==1) { //跳转认证
                    IntentUtil.startActivity(MainTabActivity.this, CertificationNewActivity.class);
                }
            }
        };
    }


    /*****************************************************检查设备号*********************************************************************/
    public Handler checkLogOutHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what 99 starts a new device-number check; other messages are ignored.
            if(msg.what==99){
                checkEquipmentNo();
            }
        }
    };

    /**
     * Forms a loop with the handler: each success posts message 99 ten seconds later, which calls
     * this method again; a failure shows the message if present and posts nothing, so the loop
     * stops.
     */
    private void checkEquipmentNo(){
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut(MainTabActivity.this);
            }

            @Override
            public void onFail(ResponseBean bean) {
                if(bean.getMessage()!=null){
                    ToastUtil.showLongToast(MainTabActivity.this,bean.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                //循环监听
                if(!isDestroyed()){
                    // The destroy check keeps a reply that comes after onDestroy from scheduling
                    // another round.
                    checkLogOutHandler.sendEmptyMessageDelayed(99,10000);
                }
            }

            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.checkEquipmentNo();
            }
        });
    }
    /************************************************************************************************************************/

}
