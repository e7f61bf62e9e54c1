/*
 * Runs the app's four-tab main screen and the background work tied to it. It polls a device check
 * every 10 seconds through checkLogOutHandler and checks for a newer app version. It also turns a
 * camera or gallery image into a cropped avatar that is uploaded as base64. findViews must run
 * before init, because init builds the tabs with the inflater and tab host set there. The tab
 * listener and the back key share mutable fields: preTabIndex and isFirst for tab changes, and
 * isQuit with timer for the two-press exit.
 */
package com.qualetix.yianpei.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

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
import com.zalnolor.baseproject.util.FileUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.LogUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtil;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.VersionUpdateBean;
import com.qualetix.yianpei.biz.LoginBiz;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.database.DataBaseManager;
import com.qualetix.yianpei.dialog.TeachDialog;
import com.qualetix.yianpei.dialog.TipGoRenzhengDialog;
import com.qualetix.yianpei.fragment.EnterpriseInfoFragment;
import com.qualetix.yianpei.fragment.HomeFragment;
import com.qualetix.yianpei.fragment.MyFragment;
import com.qualetix.yianpei.fragment.StudyFragment;
import com.qualetix.yianpei.utils.AppMsgUtil;
import com.qualetix.yianpei.utils.DataCacheCleanUtil;
import com.qualetix.yianpei.utils.PermissionUtil;
import com.qualetix.yianpei.view.TakePhotoView;
import com.qualetix.yianpei.widget.MyFragmentTabHost;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Set in init and cleared when that activity is destroyed; getInstance returns whichever
     * MainActivity last ran init.
     */
    public static MainActivity instance;

    /**
     * Set in findViews and used by getTabView to inflate each tab indicator.
     */
    public LayoutInflater layoutInflater;

    public MyFragmentTabHost fragmentTabHost;

    public Context context;
    /**
     * True only during the one-second window after a first back press; a second press inside it
     * exits the app, and a timer task sets it back to false.
     */
    public boolean isQuit = false;
    /**
     * One Timer is shared by all back presses; each first press schedules its own reset task on
     * it.
     */
    public Timer timer = new Timer();

    /**
     * fragmentArray, imageArray and textArray are parallel, indexed by tab position 0 to 3, and
     * filled in init; textArray also supplies each tab's id.
     */
    public Class fragmentArray[];
    public int imageArray[];
    public String textArray[];

    /**
     * Updated in onTabChanged: true when tab 0 is selected, false for any other tab.
     */
    public boolean nowFragmentIsStudy = true;

    /**
     * Compared against the request code in onRequestPermissionsResult to decide whether to show
     * the photo popup.
     */
    public final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;

    /**
     * Only message 99 does anything here: it runs checkEquipmentNo. onDestroy removes pending 99
     * messages so the polling ends with the activity.
     */
    public Handler checkLogOutHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 99) {
                checkEquipmentNo();
            }

        }
    };

    /**
     * Queues the device check on RequestExecutor; success schedules the next run 10000 ms later
     * via message 99. A failure shows the server message, if there is one, and schedules nothing,
     * so polling then stops.
     */
    private void checkEquipmentNo() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // This delayed message is the only thing that keeps the polling loop going, until
                // the activity is destroyed.
                if (!isDestroyed()) {
                    checkLogOutHandler.sendEmptyMessageDelayed(99, 10000);
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (responseBean.getMessage() != null) {
                    ToastUtil.showLongToast(MainActivity.this, responseBean.getMessage());
                }

            }

            @Override
            public ResponseBean sendRequest() {
                return LoginBiz.checkEquipmentNo();
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(MainActivity.this);
            }
        });


    }

    /**
     * Finishes this activity, then every activity in ServerConfigs.activityArrayList, clears that
     * list and ends the process with System.exit(0); the forced-update listener uses it.
     */
    private void finshApp() {
        finish();
        for (int i = 0; i < ServerConfigs.activityArrayList.size(); i++) {
            ServerConfigs.activityArrayList.get(i).finish();
        }
        ServerConfigs.activityArrayList.clear();
        System.exit(0);
    }

    /**
     * Index of the tab whose label colour is reset on the next tab change; it starts at the
     * initial tab 0.
     */
    public int preTabIndex = 0;
    /**
     * The first onTabChanged call only clears this flag, skipping the colour reset and broadcasts
     * for that call.
     */
    public boolean isFirst = true;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Index i must be valid for both imageArray and textArray; every tab label starts in the
     * secondary_text colour.
     */
    private View getTabView(int i) {
        View view = layoutInflater.inflate(R.layout.view_tab, null);
        LinearLayout linearLayout = view.findViewById(R.id.view_tab_viewTab);
        ImageView imgTab = view.findViewById(R.id.tab_img_tab);
        imgTab.setBackgroundResource(imageArray[i]);
        TextView textView = view.findViewById(R.id.tab_tv_tab);
        textView.setText(textArray[i]);
        textView.setTextColor(ResourceUtil.getColor(this, R.color.secondary_text));
        return view;
    }

    /**
     * Starts the system crop action for a square (aspectX and aspectY both 1) image of 150 by 150
     * pixels. The result is written to PATH_IMAGE_TEMP instead of being returned as data, and it
     * comes back to onActivityResult under REQUEST_CODE_CROP_ICON.
     */
    private void gotoCrop(Uri imageUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");

        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);

        // The cropped output overwrites the same temp file the camera writes to, and the upload
        // step reads it from there.
        intent.putExtra("output", Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the input is a FileProvider content URI, so the crop app needs read
            // permission on it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, ServerConfigs.REQUEST_CODE_CROP_ICON);
    }

    private void showGoRenzhengDialog() {
        new TipGoRenzhengDialog(this) {
            @Override
            public void onConfirm(int tag) {
                // Only tag 1 opens CertificationNewActivity; any other tag closes without action.
                if (tag == 1) {
                    IntentUtil.startActivity(MainActivity.this, CertificationNewActivity.class);
                }
            }
        };
    }

    /**
     * Builds a download-only update task showing apkUrl. Only when isForce is 1 is a force-update
     * listener attached, which cancels all download missions and exits through finshApp; any other
     * value leaves the update optional.
     */
    private void updateVersion(int isForce, String apkUrl) {
        DownloadBuilder downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setTitle("版本更新提醒")
                                .setContent("检测到最新版本，请及时更新！")
                                .setDownloadUrl(apkUrl)

                );
        if (isForce == 1) {
            downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {

                    AllenVersionChecker.getInstance().cancelAllMission();
                    finshApp();
                }
            });
        }

        downloadBuilder.executeMission(this);
    }


    // 检查版本更新
    public void checkVersionUpdate() {
        // The installed version code is captured before the request. For example, local 12 and
        // server 13 opens the update prompt, while a server value of 12 or lower does nothing.
        final int versionCode = AppMsgUtil.getVersionCode(this);
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                VersionUpdateBean versionUpdateBean = (VersionUpdateBean) responseBean.getData();
                Log.e("apk路径", versionUpdateBean.getAppUrl());
                if (versionUpdateBean.getVersion() > versionCode) {
                    updateVersion(versionUpdateBean.getIsForce(), versionUpdateBean.getAppUrl());
                }
            }

            // Failures of the version check are ignored, so the app simply continues without
            // prompting.
            @Override
            public void onFail(ResponseBean responseBean) {

            }

            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.versionUpdateMessage(MainActivity.this);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void findViews() {
        layoutInflater = LayoutInflater.from(this);
        fragmentTabHost = findViewById(android.R.id.tabhost);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // Errors from tab setup or database creation are only logged, and checkEquipmentNo still
        // runs afterwards, so polling starts even if setup failed.
        try {
            instance = this;
            // The order study, home, enterprise info, my must match imageArray and the txt_tab
            // strings; onReceive relies on index 3 being the my tab.
            fragmentArray = new Class[]{StudyFragment.class, HomeFragment.class,EnterpriseInfoFragment.class, MyFragment.class};
            imageArray = new int[]{R.drawable.study_tab, R.drawable.home_tab, R.drawable.info_tab, R.drawable.my_tab};
            textArray = ResourceUtil.getStringArray(this, R.array.txt_tab);
            //得到fragment的个数
            int count = fragmentArray.length;
            fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
            fragmentTabHost.getTabWidget().setDividerDrawable(null);

            for (int i = 0; i < count; i++) {
                //为每一个Tab按钮设置图标、文字和内容
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(textArray[i])
                        .setIndicator(getTabView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            }
            // Opens a database named from the logged-in user's mobile number, which needs
            // TApplication.userBean already set.
            DataBaseManager.createDataBase(TApplication.userBean.getMobile());
        } catch (RuntimeException e) {
            LogUtil.writeError(e);
        } catch (Exception e) {
            LogUtil.writeError(e);
        }
        checkEquipmentNo();

    }


    @Override
    public void initGetData() {
        checkVersionUpdate();
    }

    /**
     * Three chained steps: a camera photo goes to crop from the temp file, a gallery pick goes to
     * crop from the picked URI, and a finished crop is encoded and uploaded. Any result that is
     * not RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ServerConfigs.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == RESULT_OK) {
            //拍照
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, SystemUtil.getPackName(this) + ".fileprovider", new File(FileConfigs.PATH_IMAGE_TEMP));
            } else {
                uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
            }
            gotoCrop(uri);
        } else if (requestCode == ServerConfigs.REQUEST_CODE_SELECT_LOCAL && resultCode == RESULT_OK) {
            //从相册选择
            if (null != data) {
                gotoCrop(data.getData());
            }

        } else if (requestCode == ServerConfigs.REQUEST_CODE_CROP_ICON && resultCode == RESULT_OK) {
            //上传
            File file = new File(FileConfigs.PATH_IMAGE_TEMP);
            if (file.exists()) {

                // The data-URI prefix is joined to the base64 text, so the request carries
                // "data:image/jpg;base64," followed by the encoded bitmap.
                String base = "data:image/jpg;base64,";
                //上传裁剪后的头像
                Bitmap bitmap = FileUtil.readBitmap(file.getAbsolutePath());
                String base64 = com.qualetix.yianpei.utils.FileUtil.imgToBase64(bitmap);

                uploadBase64(TApplication.userBean.getMemberId() + "", base + base64);
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any queued poll; a request already in flight checks isDestroyed before
        // rescheduling.
        checkLogOutHandler.removeMessages(99);
        // Cleared only if it still points to this activity, so a newer MainActivity's reference
        // survives.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The back key needs two presses within 1000 ms to exit. A press at 0 s and another at 0.6 s
     * clears the cache and exits; if the second press comes at 1.2 s, isQuit has already been
     * reset and the toast shows again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isQuit) {

                try {
                    Log.e("app内缓存", "缓存共" + DataCacheCleanUtil.getTotalCacheSize(getApplicationContext()));

                    DataCacheCleanUtil.clearAllCache(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
                for (int i = 0; i < ServerConfigs.activityArrayList.size(); i++) {
                    ServerConfigs.activityArrayList.get(i).finish();
                }
                ServerConfigs.activityArrayList.clear();
                System.exit(0);
            } else {
                isQuit = true;
                ToastUtil.showLongToast(this, ResourceUtil.getString(this, R.string.hint_exit_program));
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                timer.schedule(task, 1000);
            }
            // Returning true consumes the back key, so the default handling never finishes just
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // This action is added to the filter in setFilterActions; it switches to tab 3, the
        // MyFragment tab.
        if (intent.getAction().equals("com.zalnolor.yianpei.actionbackToMineFragment")) {
            fragmentTabHost.setCurrentTab(3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            // If the camera permission is denied, a toast is shown and nothing else happens; if
            // granted, the photo popup is centred over the tab host.
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                ToastUtil.showLongToast(this, "没有拍照的权限");
                return;
            }
            TakePhotoView photoView = new TakePhotoView(this);
            photoView.showAtLocation(fragmentTabHost, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sp_isFirst preference defaults to true, so the TeachDialog appears on every resume
        // until that value is stored as false.
        if (SpUtil.getSpUtil(this, ResourceUtil.getString(this, R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue(ResourceUtil.getString(this, R.string.sp_isFirst), true)) {
            new TeachDialog(this);
        }
    }

    @Override
    public void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.yianpei.actionbackToMineFragment");
        try {
            // The dialog appears only when the launching intent carries needShowRenzhengDialog and
            // the user's auth state is 0 or 5; any exception, such as a missing user, is printed
            // and skipped.
            if (this.getIntent().getStringExtra("needShowRenzhengDialog") != null && (TApplication.userBean.getAuthState() == 0 || TApplication.userBean.getAuthState() == 5)) {
                showGoRenzhengDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetListener() {
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (!isFirst) {
                    // Resets the previously selected tab's label colour before preTabIndex moves
                    // to the new tab.
                    TextView textView = fragmentTabHost.getTabWidget().getChildTabViewAt(preTabIndex).findViewById(R.id.tab_tv_tab);
                    textView.setTextColor(ResourceUtil.getColor(MainActivity.this, R.color.secondary_text));
                    preTabIndex = fragmentTabHost.getCurrentTab();
                    // Tab 0 broadcasts changeMainTab; any other tab forces a white status bar and
                    // broadcasts changeNotMainTab.
                    if (preTabIndex == 0) {
                        nowFragmentIsStudy = true;
                        IntentUtil.sendBroadcast(MainActivity.this, "com.zalnolor.yianpei.actionchangeMainTab");
                    } else {
                        nowFragmentIsStudy = false;
                        StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#ffffff"));
                        IntentUtil.sendBroadcast(MainActivity.this, "com.zalnolor.yianpei.actionchangeNotMainTab");
                    }
                } else {
                    isFirst = false;
                }
            }
        });

    }

    /**
     * On success the returned image URL is broadcast under the bundle_upload_image_key extra with
     * the refresh_head_sucess action; on failure the server message is shown as a toast.
     */
    private void uploadBase64(String memberId, final String picData) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                String url = (String) responseBean.getData();
                Intent intent = new Intent();
                intent.putExtra(ResourceUtil.getString(MainActivity.this, R.string.bundle_upload_image_key), url);
                intent.setAction("com.zalnolor.yianpei.actionrefresh_head_sucess");
                sendBroadcast(intent);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showLongToast(MainActivity.this, responseBean.getMessage());
            }

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.uploadBase64(memberId, picData);
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(MainActivity.this);
            }
        });

    }

}
