/*
 * Hosts a course platform web page inside a JS bridge WebView and supplies the native features the
 * page asks for: video study with timed face checks, camera face capture, liveness capture,
 * location, QR scanning, PDF viewing, signatures and sign-in lists. Page requests arrive through
 * bridge handlers registered in getMessageFromHTML and are mostly turned into codes on the shared
 * `handler`, which does the UI work. Results go back through sendMessageToHTML, which maps a
 * numeric code to a named JavaScript function. `currentLayoutState` records which of three panels
 * is showing (1 web page, 2 study detail with video, 3 camera preview), and many branches only act
 * in one state. Camera, liveness and sign-in flows share the fields isFaceDetect, getFaceCount,
 * faceType, liveFaceType and getFaceOrFaceLiveData, so the order in which they are set and reset
 * decides where results are sent.
 */
package com.qualetix.yianpei.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.zalnolor.baseproject.bean.ChapterExamBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.DialogUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;
import com.qualetix.yianpei.MainTabActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.activities.FaceLivenessExpActivity;
import com.qualetix.yianpei.activities.HandWriteActivity;
import com.qualetix.yianpei.activities.LoginNoticeWebViewActivity;
import com.qualetix.yianpei.adapters.TabAdapter;
import com.qualetix.yianpei.bean.AddressBean;
import com.qualetix.yianpei.bean.CatalogListBean;
import com.qualetix.yianpei.bean.CourseBean;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.bean.ErrorMessageBean;
import com.qualetix.yianpei.bean.ImagePlatformBean;
import com.qualetix.yianpei.bean.PdfBean;
import com.qualetix.yianpei.bean.PlanSignBean;
import com.qualetix.yianpei.bean.PlaySourcesRemoteBean;
import com.qualetix.yianpei.bean.SelectOneDetailBean;
import com.qualetix.yianpei.bean.StudyDetailBean;
import com.qualetix.yianpei.bean.VideoPauseOrEndBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.dialog.ChangePlanDialog;
import com.qualetix.yianpei.dialog.ClockInOutDialog;
import com.qualetix.yianpei.dialog.PRogDialog;
import com.qualetix.yianpei.dialog.PRogFaceDialog;
import com.qualetix.yianpei.dialog.PdfDialog;
import com.qualetix.yianpei.dialog.SignListDialog;
import com.qualetix.yianpei.fragment.studydetail.StudyDetailCatalogueFragment;
import com.qualetix.yianpei.fragment.studydetail.StudyDetailIntroduceFragment;
import com.qualetix.yianpei.interfaces.CameraListener;
import com.qualetix.yianpei.interfaces.StudyDetailSelectOneInterface;
import com.qualetix.yianpei.interfaces.VideoGoStudyNowInterface;
import com.qualetix.yianpei.interfaces.VideoPlayInterface;
import com.qualetix.yianpei.interfaces.VideoScreenListener;
import com.qualetix.yianpei.precenter.ChangeChapterCoursePrecenter;
import com.qualetix.yianpei.precenter.FaceLivePrecenter;
import com.qualetix.yianpei.precenter.NowAddressPrecenter;
import com.qualetix.yianpei.utils.BitmapUtils;
import com.qualetix.yianpei.utils.CameraHelper;
import com.qualetix.yianpei.utils.DrawHelper;
import com.qualetix.yianpei.utils.FastJsonUtils;
import com.qualetix.yianpei.utils.FileUtil;
import com.qualetix.yianpei.utils.GaodeToBaiduUtil;
import com.qualetix.yianpei.utils.PermissionUtil;
import com.qualetix.yianpei.utils.ToastUtils;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.FaceRectView;
import com.qualetix.yianpei.view.MyVideoView;
import com.qualetix.yianpei.view.TakePhotoView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the embedded video view (screen rotation, play and pause, the study-now
 * button), for row selection in the catalogue tab, and for the first global layout of the camera
 * preview view.
 */
public class PlatformFragment extends BaseFragment implements VideoScreenListener, VideoPlayInterface, VideoGoStudyNowInterface, StudyDetailSelectOneInterface, ViewTreeObserver.OnGlobalLayoutListener{
    public final int REQUEST_CODE=1;
    /**
     * Tab titles for the study-detail pager; setMagicIndicator reads them by index, so their order
     * must match the fragment order built in setListFragment (introduce first, catalogue second).
     */
    public final String CHANNELS[] = {"详情", "目录"};
    public static final String[] NEEDED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public LinearLayout add_bridge_webview_linearlayout, llayout_webview;
    public LinearLayout llayout_studyDetail, llayouyt_content, llayout_preview;
    public LinearLayout plan_name_lin;
    @BindView(R.id.plan_name_txt)
    public TextView plan_name_txt;
    public TextView sign_list_txt;
    public NiceSpinner platform_spinner;
    public ImageView platform_back_img;
    public ConstraintLayout title_platform_layout;
    public ProgressBar pg1;

    /**
     * Built from CHANNELS in init; getTitleView indexes it with the same positions as
     * listFragment.
     */
    public List<String> mDataList;
    public ArrayList listFragment;
    public ViewPager vp;
    public TabAdapter adapter;
    public StudyDetailCatalogueFragment studyDetailCatalogueFragment;
    public StudyDetailIntroduceFragment studyDetailIntroduceFragment;
    public MyVideoView myVideoView;
    public StudyDetailBean studyDetailBean;
    public PlatformFragment platformFragment;

    /**
     * Copy of the last catalogue list passed to setPlayingState; nowGoStudyBtnClick walks it to
     * find the next item to study.
     */
    public ArrayList<CatalogListBean> catalogListBeanBeans_temp=new ArrayList<>();
    /**
     * Playback seconds at which a face check is still due for the current video, filled by
     * calculateFaceTime; setTimer and playing only test and remove the head entry.
     */
    public ArrayList<Integer> faceTimes=new ArrayList<>();


    /**
     * Codes handled by the switch in `handler`; values used as case labels there must stay
     * distinct, or the switch no longer compiles.
     */
    public final int FACE_TO_DETECT = 5;
    public final int UPLOAD_STUDY_PERIOD = 6;
    public final int FACE_REQUEST_CODE = 7;
    public final int IS_SHOW_WEBVIEW=8;
    public final int SHOW_VIDEO_DETAIL=9;
    public final int SHOW_VIDEO_PLAY=16;

    /**
     * Created in findViews with the application context and added to a container by code, then
     * released in onDestroy.
     */
    public BridgeWebView bridgewebView;
    public PlaySourcesRemoteBean playSourcesRemoteBean;
    /**
     * Set on the first playing() callback after a start so the "video started" message (code 4)
     * goes to the page once; pause, stop and finishStudyDetail clear it.
     */
    public boolean isBeginStartPlay = false;
    /**
     * Latest playback position reported by the video view; seeded from the server's watch duration
     * when a video arrives and sent back on pause, end and each getPlayTime request.
     */
    public int currentSecond = 0;

    /**
     * Created and dismissed in init so every later isShowing() or dismiss() call has an instance
     * to work on.
     */
    public ProgressDialog waittingDialog2;
    public ProgressDialog faceWaiting;

    /**
     * Camera id passed to CameraHelper; initCamera falls back to the front-facing constant only
     * when this is null.
     */
    public Integer cameraID=1;
    public ExecutorService mExecutorService;
    /**
     * Written by detectFace on the executor thread and read by the GET_FACE_TO_DETECT_SUCCESS
     * branch on the handler thread, after the message is sent.
     */
    public Bitmap mainBitmap;

    public int afCode=-1;
    public final int EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE=99;
    public final int ACTION_OPEN_PDF=98;
    public String[] needPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public String[] needPermissions_camera = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    public String[] needPermissions_location = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,};

    public final int ACTION_GET_GAODE_ADDRESS=55, ACTION_GET_GAODE_LONLAT=57;
    public final int ACTION_SHOW_SIGN_RESULT_DIALOG=58, ACTION_QR_CODE=59, ACTION_FACELIVE_OR_FACE=60, ACTION_DANER_CHECK_GET_NAME=61, ACTION_BACK_LAST_WEB_PAGE=62, ACTION_SHOW_SIGN_LIST=63, ACTION_SHOW_CHANGE_PLAN_DIALOG=64, ACTION_STUDYING_BY_PLAN_CHANGE=65;
    public final int LOCATION_PERMISSIONS_REQUEST_CODE=153, LOCATION_PERMISSIONS_REQUEST_CODE_FOR_LONLAT=51;

    /**
     * Gate for analysing preview frames: onPreview only starts detection while it is false, and
     * faceToDetect sets it true before queueing work, so at most one frame is being analysed at a
     * time.
     */
    public boolean isFaceDetect = false;
    /**
     * Upload results for the study or exam flow and for the sign-in flow; uploadBase64 picks one
     * pair from its isClockInOut flag.
     */
    public final int UPLOAD_FACE_TO_DETECT_FAIL = 1, UPLOAD_FACE_TO_DETECT_FAIL_BY_SIGN = 33;
    public final int UPLOAD_FACE_TO_DETECT_SUCCESS = 17, UPLOAD_FACE_TO_DETECT_SUCCESS_BY_SIGN = 34;
    public final int GET_FACE_TO_DETECT_SUCCESS = 4;
    public final int CLOSE_FACE_FOR_EXAM = 18, ACTION_AUTH_SUCCESS = 19, ACTION_AUTH_FAIL = 20, ACTION_AUTH_FAIL_EXAM = 22;
    /**
     * detectFace needs getFaceCount above this value, so with 1 a face must be found in two
     * analysed frames before the image is uploaded.
     */
    public final int GET_FACE_TOTAL_COUNT = 1;
    public final int FACE_TO_DETECT_FOR_EXAM = 21;
    public final int FACE_TO_DETECT_FOR_SIGN = 23;
    public CameraHelper cameraHelper;
    public DrawHelper drawHelper;
    public Camera.Size previewSize;
    @BindView(R.id.texture_preview)
    public View previewView;
    @BindView(R.id.face_rect_view)
    public FaceRectView faceRectView;
    @BindView(R.id.activity_preview_toolbar)
    public CustomToolbar toolbar;
    @BindView(R.id.activity_preview_txt_userName)
    public TextView txt_userName;
    @BindView(R.id.activity_preview_txt_notice)
    public TextView txt_notice;
    @BindView(R.id.activity_preview_txt_takePhoto)
    public TextView txt_takePhoto;

    /**
     * Number of analysed frames that contained a face in the current session; closeCamera and the
     * upload-failure branches reset it to 0.
     */
    public int getFaceCount = 0;
    /**
     * Copied from the play source in setTimer: 0 selects the camera check, 1 the liveness
     * activity, 5 turns timed checks off; FACE_TO_DETECT does nothing else for other values.
     */
    public int studyAuthMode;
    /**
     * Static marker of which liveness flow is running: 1 for a sign-in request from the page, 2
     * for a timed check during study; the liveness broadcast in onReceive and the retry dialogs
     * branch on it.
     */
    public static int liveFaceType=1;
    public int isStudyAuth;
    public String reconType = "";

    /**
     * Request codes for each permission prompt; onRequestPermissionsResult matches on them to
     * resume the action that asked.
     */
    public int PERMISSION_CODE_CARMER = 2, PERMISSION_CODE_CARMER_DANGER_CHECK = 24;
    public int PERMISSION_CODE_CARMER_FOR_QRCODE = 48, PERMISSION_CODE_CARMER_FOR_FACELIVE = 49;
    /**
     * "1" means the face check belongs to the web page (exam or sign-in) and finishFaceDetect
     * returns to the page; "2" means a study video check and it returns to the study detail.
     */
    public String faceType = "2";

    public TakePhotoView mTakePhotoView;
    /**
     * Set in init; the handler passes it to permission checks so the request is made from this
     * fragment.
     */
    public static PlatformFragment instance;
    public static PlatformFragment getInstance() {
        return instance;
    }

    public final int ACTION_GET_PLATFORM_PIC =56;


    public NowAddressPrecenter nowAddressPrecenter;
    public FaceLivePrecenter faceLivePrecenter;

    /**
     * 1 web page, 2 study detail with video, 3 camera preview; set by isShowWebView,
     * openFaceDetect, finishFaceDetect and finishStudyDetail.
     */
    public int currentLayoutState=1;
    /**
     * Set after loading a platform URL; doUpdateVisitedHistory consumes it and clears history once
     * more, after the new page has been recorded.
     */
    public boolean needClearHistory=false;

    /**
     * Raw fence request from getElectronicFenceByH5; receiveLonLat copies its lngInit, latInit and
     * radius into the reply.
     */
    public String getLatLonData="";
    /**
     * Expected QR content from getScanQRcodeByH5; the scan result broadcast is compared with it.
     */
    public String teachingId="";
    /**
     * Holds the sign-in face request while one is open; non-empty makes a captured frame upload as
     * a sign-in, and sending code 15 clears it.
     */
    public String getFaceOrFaceLiveData="";
    /**
     * True only when getPlanDetailList found a visible catalogue with media; nowGoStudyBtnClick
     * does nothing while it is false.
     */
    public boolean isNeedNowStudyBtn=false;

    /**
     * Loads the user's course platforms, restores or sets the saved default platform, loads its
     * page into the WebView and fills the spinner so the user can switch platforms.
     */
    private void getMyLessonList(String memberId, String examState, String pageSize, String pageNum) {

        // The request runs through RequestExecutor; onFail shows the server message and loginOut
        // sends the user back to login.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut( getActivity());
            }

            @Override
            public ResponseBean sendRequest() {
                return NewsBiz.getMyLessonList(memberId, examState, pageSize, pageNum, true);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showLongToast( getActivity(), responseBean.getMessage());
            }

            // The saved name and URL come from the user-info preferences; an empty saved name
            // means no default has been chosen yet.
            @Override
            public void onSuccess(ResponseBean responseBean) {
                //用户默认选择的平台
                String tempSelected= SpUtil.getSpUtil(getActivity(), ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform), "");
                String tempSelectedUrl= SpUtil.getSpUtil(getActivity(), ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform_url), "");
                Log.e("用户默认的平台", tempSelected);
                CourseBean lessonlistBeans = (CourseBean) responseBean.getData();
                if (lessonlistBeans != null) {
                    platform_spinner.setVisibility(View.VISIBLE);
                    final ArrayList<CourseDetailBean> data = lessonlistBeans.getCourseDetailBeans();

                    // An empty or missing list hides the spinner and loads no page.
                    if (data != null && data.size() > 0) {
                        List<String> dataset = new ArrayList<>();
                        for (int a = 0; a < data.size(); a++) {
                            dataset.add(data.get(a).getName());
                            // Only the first course can become the default, and only when nothing
                            // was saved; once tempSelected is filled, later rows skip this branch.
                            if (a == 0&&tempSelected.equals("")) {
                                SpUtil.getSpUtil(getActivity(), ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform), data.get(a).getName());
                                SpUtil.getSpUtil(getActivity(), ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform_url), data.get(a).getUrl());
                                tempSelected = data.get(a).getName();
                                tempSelectedUrl=data.get(a).getUrl();
                            }
                        }

                        final String currentPlatformUrl=tempSelectedUrl+"/?idNumber="+TApplication.userBean.getIdNumber()+"&Type=Android#/";
                        // History, cache and form data are cleared before loading so pages of the
                        // previously shown platform cannot be reached with back.
                        bridgewebView.clearHistory();
                        bridgewebView.clearCache( true );
                        bridgewebView.clearFormData();
                        bridgewebView.loadUrl(currentPlatformUrl);
                        needClearHistory=true;
                        Log.e("当前的平台网址", currentPlatformUrl);
                        platform_spinner.attachDataSource(dataset);
                        // Shows the saved name even when it is not one of the listed entries,
                        // because setText is applied after the list is attached.
                        platform_spinner.setText(tempSelected);
                        platform_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                            @Override
                            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                String name_spinner = (String) parent.getItemAtPosition(position);
                                for (int b = 0; b < data.size(); b++) {
                                    if (data.get(b).getName().equals(name_spinner)) {
                                        SpUtil.getSpUtil(getActivity(), ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform), data.get(b).getName());
                                        SpUtil.getSpUtil(getActivity(), ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).putSPValue(ResourceUtil.getString(TApplication.context, R.string.sp_index_platform_url), data.get(b).getUrl());

                                        final String currentPlatformUrl=data.get(b).getUrl()+"/?idNumber="+TApplication.userBean.getIdNumber()+"&Type=Android#/";
                                        bridgewebView.clearHistory();
                                        bridgewebView.clearCache( true );
                                        bridgewebView.clearFormData();
                                        bridgewebView.loadUrl(currentPlatformUrl);
                                        needClearHistory=true;
                                        Log.e("当前的平台网址", currentPlatformUrl);
                                        break;
                                    }
                                }
                            }
                        });
                    }else {
                        platform_spinner.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Builds a CameraHelper bound to previewView whose listener feeds each preview frame into face
     * detection; cameraHelper.start() in startToFaceDetect begins the preview.
     */
    private void initCamera() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                // previewSize must be set before any frame is analysed, since detectFace uses it
                // to decode the NV21 buffer.
                previewSize = camera.getParameters().getPreviewSize();
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, previewView.getWidth()
                        , previewView.getHeight(), displayOrientation, cameraId, isMirror);
            }


            @Override
            public void onPreview(byte[] nv21, Camera camera) {
                // Frames arrive continuously; detection work is queued only while the isFaceDetect
                // gate is open.
                if (faceRectView != null) {
                    faceRectView.clearFaceInfo();
                }
                if (!isFaceDetect) {
                    faceToDetect(nv21);
                }
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
                if (drawHelper != null) {
                    drawHelper.setCameraDisplayOrientation(displayOrientation);
                }
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraError(Exception e) {
            }
        };
        // Preview size comes from the measured view, so the view should already be laid out;
        // rotation follows the current display.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .rotation(getActivity().getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(cameraID != null ? cameraID : Camera.CameraInfo.CAMERA_FACING_FRONT)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();


    }

    /**
     * Starts the camera at once but shows the progress dialog and preview views one second later
     * through the handler.
     */
    private void startToFaceDetect() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PRogFaceDialog.showProgressDialog_noCancel( getActivity(), "人像识别中...", true);
                faceRectView.setVisibility(View.VISIBLE);
                previewView.setVisibility(View.VISIBLE);
            }
        }, 1000);

        initCamera();
        if (cameraHelper != null) {
            cameraHelper.start();
        }

    }

    /**
     * Closes the gate before queueing, so frames delivered while this one is analysed are skipped
     * instead of piling up on the executor.
     */
    private void faceToDetect(final byte[] nv21) {
        isFaceDetect=true;
        // One single-thread executor is created lazily and reused, so analyses run one after
        // another; onDestroy shuts it down.
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                detectFace(nv21);
            }
        });
    }

    /**
     * Decodes one NV21 frame, looks for a single face and, on the second frame with a face,
     * shrinks and compresses the bitmap and posts GET_FACE_TO_DETECT_SUCCESS; otherwise it reopens
     * the gate for the next frame.
     */
    private void detectFace(byte[] nv21) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, previewSize.width, previewSize.height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses the whole frame to JPEG at quality 60 so BitmapFactory can decode it into a
        // Bitmap.
        image.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 60, baos);
        byte[] rawImage = baos.toByteArray();
        Bitmap tempmainBitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        // Rotated by a fixed 270 degrees, the orientation assumed for the preview.
        mainBitmap = BitmapUtils.rotateBitmap(tempmainBitmap, 270);
        // android.media.FaceDetector works on RGB_565 bitmaps, hence the converted mutable copy.
        mainBitmap = mainBitmap.copy(Bitmap.Config.RGB_565, true);
        FaceDetector.Face[] mFaces = new FaceDetector.Face[1];
        FaceDetector mFaceDetector = new FaceDetector(mainBitmap.getWidth(), mainBitmap.getHeight(), mFaces.length);
        // Example: first frame with a face makes getFaceCount 1, not above 1, so the gate reopens;
        // the next face frame makes it 2 and the image is sent for upload.
        if (mFaceDetector.findFaces(mainBitmap, mFaces) > 0) {
            getFaceCount++;
            if (getFaceCount > GET_FACE_TOTAL_COUNT) {
                isFaceDetect=true;
                mainBitmap = BitmapUtils.changeBitmapSize(mainBitmap);
                mainBitmap = BitmapUtils.qualityCompress(mainBitmap, 200);
                // The gate stays closed after success, so no more frames are analysed until a
                // retry, a new openFaceDetect or a new session reopens it.
                handler.sendEmptyMessage(GET_FACE_TO_DETECT_SUCCESS);
            }else {
                isFaceDetect=false;
            }
        } else {
            // No face found: the gate reopens and the counter is kept, so an earlier face frame
            // still counts.
            isFaceDetect=false;
        }
    }

    /**
     * Entry point of the take-photo button; on devices below M no runtime check is needed.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When checkPermissionsByFragment returns false detection starts at once; otherwise
            // the grant result arrives in onRequestPermissionsResult under PERMISSION_CODE_CARMER.
            if (!PermissionUtil.checkPermissionsByFragment(this, PERMISSION_CODE_CARMER, NEEDED_PERMISSIONS)) {
                startToFaceDetect();
            } else {
                ToastUtil.showToast( getActivity(), "请打开摄像头权限！");
                toolbarLeftBack(true);
            }
        } else {
            startToFaceDetect();
        }

    }

    /**
     * Ends a camera session: drops the size, drawing helper and bitmap, resets the face counter so
     * the next session again needs two face frames, and releases the camera.
     */
    public  void closeCamera(){
        if (previewSize != null) {
            previewSize = null;
        }

        if (drawHelper != null) {
            drawHelper = null;
        }

        if (mainBitmap != null) {
            mainBitmap = null;
        }

        getFaceCount = 0;

        if (faceRectView != null) {
            faceRectView.clearFaceInfo();
        }

        // Setting cameraHelper to null matters: showTipDialog treats a null helper as "camera
        // closed" and reopens the check instead of reusing the preview.
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper=null;
        }
        faceRectView.setVisibility(View.GONE);
    }

    /**
     * Single dispatcher for bridge callbacks, network results and the detection thread; the
     * no-argument Handler binds to the looper of the thread that creates the fragment, so all
     * branches run there in posting order.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sign-in upload failed: reset the counter, clear dialogs and tell the page
                // "error" through its face-result function (code 15).
                case UPLOAD_FACE_TO_DETECT_FAIL_BY_SIGN:
                    getFaceCount=0;
                    if (waittingDialog2.isShowing()) {
                        waittingDialog2.dismiss();
                    }
                    PRogDialog.ProgressDialogDismiss();

                    sendMessageToHTML("error", 15);
                    break;
                // Study or exam upload succeeded, or a cancel was posted: the value goes to
                // callJsFunction (code 1), and for faceType "1" that step also posts
                // CLOSE_FACE_FOR_EXAM.
                case UPLOAD_FACE_TO_DETECT_SUCCESS:
                    PRogFaceDialog.showProgressDialog_noCancel( getActivity(), "加载中...");
                    String back =(String) msg.obj;
                    getFaceCount=0;
                    sendMessageToHTML(back, 1);
                    break;
                // Sign-in upload succeeded: the camera and preview are closed before the image URL
                // is returned through code 15.
                case UPLOAD_FACE_TO_DETECT_SUCCESS_BY_SIGN:
                    closeCamera();
                    finishFaceDetect();
                    String back_sign =(String) msg.obj;
                    sendMessageToHTML(back_sign, 15);
                    break;
                // The captured image becomes a data URL; a pending sign-in request (non-empty
                // getFaceOrFaceLiveData) marks the upload as a sign-in.
                case GET_FACE_TO_DETECT_SUCCESS:
                    if (waittingDialog2.isShowing()) {
                        waittingDialog2.dismiss();
                    }
                    String fileUrl = "data:image/png;base64," + FileUtil.imgToBase64(mainBitmap);
                    if (!getFaceOrFaceLiveData.equals("")){
                        uploadBase64("" + TApplication.userBean.getMemberId(), fileUrl, true);
                    }else {
                        uploadBase64("" + TApplication.userBean.getMemberId(), fileUrl, false);
                    }

                    break;
                // Face check for the page is over: close every progress dialog, release the camera
                // and return to the page panel.
                case CLOSE_FACE_FOR_EXAM:
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    PRogFaceDialog.ProgressDialogDismiss();
                    closeCamera();
                    finishFaceDetect();
                    break;
                // The page accepted the face; video playback is allowed again and resumes where it
                // paused.
                case ACTION_AUTH_SUCCESS:
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    PRogFaceDialog.ProgressDialogDismiss();
                    finishFaceDetect();
                    closeCamera();
                    myVideoView.setVideoState(true);
                    myVideoView.videoResume();
                    break;
                // A retry dialog is shown only while the camera panel is up or a study liveness
                // check is running; in other states only the dialogs close.
                case ACTION_AUTH_FAIL:
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    PRogFaceDialog.ProgressDialogDismiss();
                    if (currentLayoutState==3||liveFaceType==2){
                        showTipDialog();
                    }
                    break;
                // Exam failures always offer a retry, whatever panel is showing.
                case ACTION_AUTH_FAIL_EXAM:
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    PRogFaceDialog.ProgressDialogDismiss();
                    showTipDialog();
                    break;
                // Exam face check requested by the page: faceType "1" makes finishFaceDetect
                // return to the page afterwards.
                case FACE_TO_DETECT_FOR_EXAM:
                    Log.e("VideoActivity", "人脸识别时间：" + DateUtil.getNow());
                    faceType = "1";
                    openFaceDetect(false);
                    break;
                // Sign-in face check through the camera; the page request stays in
                // getFaceOrFaceLiveData, so the capture uploads as a sign-in.
                case FACE_TO_DETECT_FOR_SIGN:
                    faceType = "1";
                    openFaceDetect(true);
                    break;
                // Timed study check from runnableFace or runnableFaceLive; both post this same
                // code and studyAuthMode picks the method here.
                case FACE_TO_DETECT:
                    Log.e("VideoActivity", "人脸识别时间：" + DateUtil.getNow());
                    faceType = "2";
                    // Mode 0 shows the camera panel; mode 1 pauses the video and starts the
                    // liveness activity with liveFaceType 2 so its result uploads as a study
                    // check.
                    if (studyAuthMode == 0) {
                        openFaceDetect(false);
                    } else if (studyAuthMode == 1) {
                        liveFaceType=2;
                        myVideoView.pauseVideo(true);
                        myVideoView.setVideoState(false);
                        goBaiduFaceLive();
                    }

                    break;
                // msg.obj must be a Boolean; showing the page disables video playback and hiding
                // it enables it.
                case IS_SHOW_WEBVIEW:
                    final boolean isShow=(boolean) msg.obj;
                    isShowWebView(isShow);
                    // Video state is the inverse of the page being visible.
                    myVideoView.setVideoState(!isShow);
                    break;
                // Switches to the study panel and pushes the parsed plan into both tabs; the
                // playing marker is refreshed first so the catalogue shows the current item.
                case SHOW_VIDEO_DETAIL:
                    isShowWebView(false);
                    myVideoView.setVideoState(true);
                    final StudyDetailBean studyDetailBean=(StudyDetailBean) msg.obj;
                    if (studyDetailBean!=null){
                        setPlayingState(studyDetailBean.getCatalogListBeanBeans());
                        studyDetailCatalogueFragment.setStudyDetailBean(studyDetailBean);
                        studyDetailIntroduceFragment.setStudyDetailBean(studyDetailBean);
                    }
                    plan_name_txt.setText(studyDetailBean.getPlanName());
                    break;
                // Starts playback for a source object passed as msg.obj.
                case SHOW_VIDEO_PLAY:
                    final PlaySourcesRemoteBean playSourcesRemoteBean=(PlaySourcesRemoteBean) msg.obj;
                    setVideo(playSourcesRemoteBean);
                    break;
                // Opens the photo picker popup over the title bar once the camera and storage
                // permissions are in place.
                case ACTION_GET_PLATFORM_PIC:
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    // If checkPermissionsByFragment does not return false, the popup opens later
                    // from onRequestPermissionsResult under PERMISSION_CODE_CARMER_DANGER_CHECK.
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                        if (!PermissionUtil.checkPermissionsByFragment(getInstance(), PERMISSION_CODE_CARMER_DANGER_CHECK, needPermissions_camera)) {
                            takePic(title_platform_layout);
                        }else {
                            ToastUtil.showToast( getActivity(), "请给予拍照权限！");
                        }
                    }else {
                        takePic(title_platform_layout);
                    }
                    break;
                //调用高德获取当前位置
                case ACTION_GET_GAODE_ADDRESS:
                    // Page asked for the current address; the presenter's receiveAddress answers
                    // through code 9.
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtil.checkPermissionsByFragment(getInstance(), LOCATION_PERMISSIONS_REQUEST_CODE, needPermissions_location)) {
                            nowAddressPrecenter.getNowAddress( getActivity(), true);
                        }else {
                            // When permissions are not available the page still gets an answer, an
                            // address of "refuse", so it does not wait forever.
                            ToastUtil.showLongToast( getActivity(), "请到设置中开启定位权限");
                            AddressBean addressBean=new AddressBean();
                            addressBean.setAddress("refuse");
                            String back_address= new Gson().toJson(addressBean);
                            sendMessageToHTML(back_address, 9);
                        }
                    }else {
                        nowAddressPrecenter.getNowAddress( getActivity(), true);
                    }
                    break;
                // Page asked for coordinates for a fence check; receiveLonLat answers through code
                // 13, and without permission the page receives "cancel" instead.
                case ACTION_GET_GAODE_LONLAT:
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtil.checkPermissionsByFragment(getInstance(), LOCATION_PERMISSIONS_REQUEST_CODE_FOR_LONLAT, needPermissions_location)) {
                            nowAddressPrecenter.getNowAddress( getActivity(), false);
                        }else {
                            ToastUtil.showLongToast( getActivity(), "请到设置中开启定位权限");
                            sendMessageToHTML("cancel", 13);
                        }
                    }else {
                        nowAddressPrecenter.getNowAddress( getActivity(), false);
                    }
                    break;
                //显示打卡状态弹框
                case ACTION_SHOW_SIGN_RESULT_DIALOG:
                    // Shows the sign-in result using the page's raw data string.
                    new ClockInOutDialog( getActivity(), String.valueOf(msg.obj));
                    break;
                // Page asked for a QR scan; teachingId was stored by the bridge handler before
                // this runs.
                case ACTION_QR_CODE:
                    goQRcode();
                    break;
                // isVivo "1" selects the liveness activity, anything else the camera; isError "1"
                // first shows a failure dialog offering a retry of the same method.
                case ACTION_FACELIVE_OR_FACE:  //活体或防作弊
                    final String faceliveOrFaceStr=String.valueOf(msg.obj);
                    final String isVivo= FastJsonUtils.getStr(faceliveOrFaceStr, "isVivo");
                    final String isError= FastJsonUtils.getStr(faceliveOrFaceStr, "isError");
                    // Liveness for sign-in sets liveFaceType 1 so the result broadcast uploads
                    // with isClockInOut true.
                    if (isVivo.equals("1")){
                        if (isError.equals("1")){
                            showSignFailDialog(isVivo);
                        }else {
                            liveFaceType=1;
                            faceType = "1";
                            goBaiduFaceLive();
                        }
                    }else {
                        if (isError.equals("1")){
                            showSignFailDialog(isVivo);
                        }else {
                            handler.sendEmptyMessage(FACE_TO_DETECT_FOR_SIGN);
                        }

                    }

                    break;
                //获取当前登陆人姓名
                case ACTION_DANER_CHECK_GET_NAME:
                    // Code 16 sends the logged-in user's name back to the page.
                    sendMessageToHTML(TApplication.userBean.getName(),16);
                    break;
                // The page asked the native side to step back one entry in the WebView history.
                case ACTION_BACK_LAST_WEB_PAGE:
                    Log.e("H5调用了返回上一页","H5调用了返回上一页");
                    bridgewebView.goBack();
                    break;
                //显示签到列表
                case ACTION_SHOW_SIGN_LIST:
                    // isSite "1" means records exist; the dialog is positioned below the video and
                    // the plan-name bar by passing their summed heights.
                    PRogFaceDialog.ProgressDialogDismiss();
                    final String resultsign=String.valueOf(msg.obj);
                    final String isSite= FastJsonUtils.getStr(resultsign, "isSite");
                    if (isSite.equals("1")){
                        new SignListDialog( getActivity(), resultsign, myVideoView.getHeight()+plan_name_lin.getHeight());
                    }else {
                        ToastUtil.showToast( getActivity(), "没有签到记录");
                    }

                    break;
                case ACTION_SHOW_CHANGE_PLAN_DIALOG:
                    PRogFaceDialog.ProgressDialogDismiss();
                    // The dialog reports the chosen plan type; for state 2 the page receives
                    // {"chooseType":"2"} through code 19, and an empty string if building the JSON
                    // fails.
                    new ChangePlanDialog( getActivity()) {
                        @Override
                        public void getPlan(int state) {
                            String s="";
                            try {
                                JSONObject jsonObject=new JSONObject();
                                jsonObject.put("chooseType",state+"");
                                s=jsonObject.toString();
                            }catch (Exception e){

                            }
                            sendMessageToHTML(s,19);
                        }
                    };
                    break;
                // Material changed during study: after the user confirms, the video view closes
                // its study panel.
                case ACTION_STUDYING_BY_PLAN_CHANGE:
                    DialogUtil.showTipsDialog( getActivity(), "计划已更改,无法继续学习，请重新进入",new DialogUtil.ExitConfirmClickListener() {
                        @SuppressLint("HandlerLeak")
                        @Override
                        public void onClick() {
                            myVideoView.closeStudyLin();
                        }
                    });
                    break;

                // Study or exam upload failed: the counter resets, and the re-upload dialog
                // appears only while the camera panel is still shown.
                case UPLOAD_FACE_TO_DETECT_FAIL:
                    getFaceCount=0;
                    if (waittingDialog2.isShowing()) {
                        waittingDialog2.dismiss();
                    }
                    PRogDialog.ProgressDialogDismiss();
                    String errorStr=msg.obj.toString();

                    if (currentLayoutState==3){
                        showFaceToUpLoadDialog(errorStr);
                    }

                    break;
                // The study panel closes without notifying the page before the PDF opens; storage
                // permission is needed first, and any exception in parsing or showing is only
                // logged.
                case ACTION_OPEN_PDF:
                    waittingDialog2.dismiss();
                    PRogDialog.ProgressDialogDismiss();
                    finishStudyDetail(false);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!PermissionUtil.checkPermissionsByFragment(PlatformFragment.getInstance(), EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE, needPermissions)) {
                                openPdfDialog(String.valueOf(msg.obj));
                            }else {
                                Toast.makeText(getActivity(), "请给予文件读写权限后方可执行下载操作", Toast.LENGTH_LONG).show();
                            }
                        }else {
                            openPdfDialog(String.valueOf(msg.obj));
                        }
                    }catch (Exception e){e.printStackTrace();}

                    break;
                default:
                    break;
            }
            // Base Handler handling runs after the switch for every message.
            super.handleMessage(msg);
        }
    };


    /**
     * Starts the liveness capture once camera and storage permissions are present; if
     * checkPermissionsByFragment does not return false, the start moves to
     * onRequestPermissionsResult under PERMISSION_CODE_CARMER_FOR_FACELIVE.
     */
    private void goBaiduFaceLive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtil.checkPermissionsByFragment(getInstance(), PERMISSION_CODE_CARMER_FOR_FACELIVE, needPermissions_camera)) {
                faceLivePrecenter.initLicense( getActivity());
            }
        }else {
            faceLivePrecenter.initLicense( getActivity());
        }
    }

    /**
     * Offers a retry after a failed sign-in comparison, using the same method the page chose;
     * isVivo "1" means liveness.
     */
    private void showSignFailDialog(final String isVivo){
        if (waittingDialog2.isShowing()) {
            waittingDialog2.dismiss();
        }
        DialogUtil.showFailFaceDialog( getActivity(), "人脸对比失败，是否再次识别？", new DialogUtil.ExitConfirmClickListener() {
            @Override
            public void onClick() {
                if (isVivo.equals("1")){  //返回1账号需要活体
                    liveFaceType=1;
                    faceType = "1";
                    goBaiduFaceLive();

                }else {
                    handler.sendEmptyMessage(FACE_TO_DETECT_FOR_SIGN);
                }

            }
        }, new DialogUtil.CancelConfirmClickListener() {
            @Override
            public void onClick() {
                // Cancel reports "cancel" through code 15, which also clears getFaceOrFaceLiveData
                // and ends the sign-in request.
                sendMessageToHTML("cancel", 15);
            }
        });
    }

    /**
     * On retry in the camera path, the gate is reopened, so the still-running preview's next frame
     * is analysed again; after an exam check has closed the camera, the check is opened again.
     * Study liveness instead restarts the liveness activity. On cancel,
     * study liveness just closes the study view. The camera path reports "cancel" to the page,
     * then closes the preview, the study view and the camera.
     */
    private void showTipDialog(){
        if (waittingDialog2.isShowing()) {
            waittingDialog2.dismiss();
        }
        DialogUtil.showFailFaceDialog( getActivity(), "人脸识别失败,是否要重新验证？", new DialogUtil.ExitConfirmClickListener() {
            @Override
            public void onClick() {
                if (liveFaceType==2){
                    goBaiduFaceLive();
                }else if (cameraHelper==null){
                    handler.sendEmptyMessage(FACE_TO_DETECT_FOR_EXAM);
                }else {
                    isFaceDetect=false;
                    PRogFaceDialog.showProgressDialog_noCancel( getActivity(), "人像识别中...", true);
                }
            }
        }, new DialogUtil.CancelConfirmClickListener() {
            @Override
            public void onClick() {
                if (liveFaceType==2){
                    finishStudyDetail(true);
                }else {
                    // The cancel goes through the study or exam success path so the page receives
                    // "cancel" through callJsFunction, then every panel and the camera are closed.
                    Message message=new Message();
                    message.what=UPLOAD_FACE_TO_DETECT_SUCCESS;
                    message.obj="cancel";
                    handler.sendMessage(message);
                    finishFaceDetect();
                    finishStudyDetail(true);
                    closeCamera();
                }
            }
        });
    }

    /**
     * Shown when uploading a captured face fails, with the server message in front of the
     * question.
     */
    private void showFaceToUpLoadDialog(String errorCode){
        DialogUtil.showFailFaceDialog( getActivity(), errorCode+",是否再次上传？", new DialogUtil.ExitConfirmClickListener() {
            @Override
            public void onClick() {
                // Retry only reopens the frame gate; the camera is still running, so the next
                // preview frame is analysed and uploaded again.
                isFaceDetect=false;
            }
        }, new DialogUtil.CancelConfirmClickListener() {
            @Override
            public void onClick() {
                // Cancel leaves the camera panel, closes the study panel with a page back
                // notification, and releases the camera.
                finishFaceDetect();
                finishStudyDetail(true);
                closeCamera();
            }
        });
    }

    /**
     * Starts a video unless the same catalogue item is already playing; the item id is
     * detailRelId, or detailId when that is null or "0".
     */
    private void setVideo(PlaySourcesRemoteBean playSourcesRemoteBean){
        String tempId = playSourcesRemoteBean.getDetailRelId();
        // Example: detailRelId "0" and detailId "42" give id "42"; if detail_id_temp is already
        // "42", only a toast is shown.
        if (tempId == null || tempId.equals("0")) {
            tempId = playSourcesRemoteBean.getDetailId();
        }
        if (!TextUtils.isEmpty(playSourcesRemoteBean.getFileUrl())) {
            Uri uri = Uri.parse(playSourcesRemoteBean.getFileUrl());
            myVideoView.setVideoPlayListener(this);
            // An empty detail_id_temp means nothing is playing, so the video always starts.
            if (detail_id_temp.equals("")) {
                studyVideoPlay( playSourcesRemoteBean, uri);
            } else {
                if (detail_id_temp.equals(tempId)) {
                    ToastUtil.showToast( getActivity(), "当前视频正在播放");
                } else {
                    studyVideoPlay( playSourcesRemoteBean, uri);
                }
            }
        }
    }

    /**
     * Opens the QR scanner with the album option off; the host activity gets the result with
     * REQUEST_CODE_SCAN, and the decoded text comes back here through the
     * actionstudyPlatformGetQRmsg broadcast.
     */
    private void goQRcode() {
        ToastUtil.showLongToast( getActivity(), "请扫描课程二维码");
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        // If checkPermissionsByFragment does not return false, the scanner opens later from
        // onRequestPermissionsResult under PERMISSION_CODE_CARMER_FOR_QRCODE.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            if (!PermissionUtil.checkPermissionsByFragment(this, PERMISSION_CODE_CARMER_FOR_QRCODE, needPermissions_camera)) {
                getActivity().startActivityForResult(intent, MainTabActivity.REQUEST_CODE_SCAN);
            }
        }else {
            getActivity().startActivityForResult(intent, MainTabActivity.REQUEST_CODE_SCAN);
        }
    }

    /**
     * Parses the page's document data and opens it in a PdfDialog; closing the dialog reports the
     * document fields to the page through code 8.
     */
    private void openPdfDialog(String result) throws JSONException {
        final PdfBean pdfBean = new PdfBean();
        pdfBean.init(result);
        Log.e("pdf文件数据", SystemBiz.isShowPrintLog? pdfBean.getDocumentURL():"");
        String pdfUrl = pdfBean.getDocumentURL();
        // A missing or empty document URL shows a toast and opens nothing.
        if (pdfUrl==null||pdfUrl.equals("")){
            ToastUtil.showToast( getActivity(), "文件数据出现异常，请稍后重试");
        }else {
            PdfDialog pdfDialog = new PdfDialog( getActivity(), pdfBean.getDocumentURL()) {
                @Override
                public void closePdf() {
                    sendMessageToHTML(getPdfJson(pdfBean), 8);
                }
            };
        }
    }

    /**
     * Builds the JSON of material type, perform id, material id and detail rel id that the page
     * expects when a document is closed; returns an empty string if building fails.
     */
    private String getPdfJson(PdfBean pdfBean){
        String s="";
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("materialType", pdfBean.getMaterialType());
            jsonObject.put("performId", pdfBean.getPerformId());
            jsonObject.put("materialId", pdfBean.getMaterialId());
            jsonObject.put("detailRelId", pdfBean.getDetailRelId());
            s=jsonObject.toString();
        }catch (Exception e){

        }
        return s;
    }

    /**
     * Configures the bridge WebView: JavaScript and DOM storage on, no cache, zoom without
     * on-screen controls, and image loading deferred until a page finishes.
     */
    private void initWebView() {
        WebSettings webSettings = bridgewebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load go to the network, so a platform switch always fetches
        // fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Images are turned off for the first load and switched on in onPageFinished, so text
        // appears before images download.
        webSettings.setLoadsImagesAutomatically(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE exists from Lollipop, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The BridgeWebViewClient subclass keeps the bridge's own URL handling and adds app-scheme
        // launching, SSL handling, image enabling and history clearing.
        bridgewebView.setWebViewClient(new BridgeWebViewClient(bridgewebView){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               try {
                   Log.e("webview路径", url);
                   // The two listed app schemes are opened by an external app through ACTION_VIEW;
                   // every other URL goes to the bridge client, which also handles bridge
                   // messages.
                   if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                       startActivity(intent);
                       return true;
                   } else {
                       return super.shouldOverrideUrlLoading(view, url);
                   }
               }catch (Exception e){
                   // startActivity throws when no app handles the scheme; the WebView goes back
                   // and a toast tells the user the app is missing.
                   e.printStackTrace();
                   view.goBack();
                   ToastUtil.showLongToast( getActivity(), "支付应用未安装！");
                   return false;
               }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so pages with invalid certificates do
                // not open.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-enables images that initWebView turned off for the first load.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // Bridge handlers are registered again after every finished page.
                getMessageFromHTML();
                super.onPageFinished(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
               // Runs after the new entry is recorded, so clearing here leaves the freshly loaded
               // platform page as the only history entry.
               if (needClearHistory){
                   needClearHistory=false;
                   view.clearHistory();
               }
            }
        }); // 设置监听
        // DefaultHandler receives bridge messages that name no registered handler.
        bridgewebView.setDefaultHandler(new DefaultHandler());
        bridgewebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The thin progress bar is visible while loading and hidden at 100 percent.
                if (newProgress==100){
                    pg1.setVisibility(View.INVISIBLE);
                }else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * Switches between the page panel (state 1) and the study panel (state 2), always hiding the
     * camera preview, and broadcasts whether the main tab bar should show.
     */
    private void isShowWebView(boolean isShow){
        if (isShow){
            currentLayoutState=1;
            llayout_webview.setVisibility(View.VISIBLE);
            llayout_studyDetail.setVisibility(View.GONE);
            llayout_preview.setVisibility(View.GONE);
            IntentUtil.sendBroadcast( getActivity(), "com.zalnolor.yianpei.actionmainTabbarShow");
        }else {
            currentLayoutState=2;
            llayout_webview.setVisibility(View.GONE);
            llayout_studyDetail.setVisibility(View.VISIBLE);
            llayout_preview.setVisibility(View.GONE);
            IntentUtil.sendBroadcast( getActivity(), "com.zalnolor.yianpei.actionmainTabbarHide");
        }
        PRogFaceDialog.ProgressDialogDismiss();
    }

    /**
     * Id of the catalogue item now playing, derived with the detailRelId-or-detailId rule; empty
     * when nothing plays.
     */
    public String detail_id_temp="";
    /**
     * Records the item id, stops any playing video and loads the new one; unfinished items
     * (completeState 0) resume at currentSecond with dragging off and get face checks scheduled.
     */
    private void studyVideoPlay(PlaySourcesRemoteBean srcBen, Uri uri) {
        detail_id_temp = srcBen.getDetailRelId();
        if (detail_id_temp == null || detail_id_temp.equals("0")) {
            detail_id_temp = srcBen.getDetailId();
        }

        myVideoView.hideBigPlayImg();
        if (myVideoView.isPlaying()) {
            myVideoView.stopVideo();
        }

        // Face check times must be computed before setTimer, which looks at the head of faceTimes
        // for an immediate check.
        if (srcBen.getCompleteState() == 0) {

            calculateFaceTime();
            setTimer();
            // currentSecond was set from the server's watch duration, so an unfinished video
            // resumes where the user left off.
            myVideoView.setCurrentPos(currentSecond);
            myVideoView.setIsCanDrag(false);
            myVideoView.setMaxPlayPos(0);
            myVideoView.setVideoPath(uri);

        } else {
            // Finished items start from 0 and may be dragged freely.
            myVideoView.setCurrentPos(0);
            myVideoView.setIsCanDrag(true);
            myVideoView.setVideoPath(uri);
        }

        // Updates the catalogue tab so the playing row is marked.
        studyDetailCatalogueFragment.refreshPlayStateIcon(detail_id_temp);
    }



    /**
     * Pausing sends the current position to the page through code 5, but only for unfinished
     * videos.
     */
    @Override
    public void pauseVideo() {
        myVideoView.changePlayButton(false);
        isBeginStartPlay = false;
        sendVideoPause(currentSecond);
    }

    /**
     * Leaves the camera panel: re-enables the take-photo button and returns to the page (faceType
     * "1") or to the study panel (otherwise).
     */
    public void finishFaceDetect() {
        txt_takePhoto.setEnabled(true);
        llayout_preview.setVisibility(View.GONE);
        PRogFaceDialog.ProgressDialogDismiss();
        // The page return also broadcasts that the tab bar should show, mirroring
        // isShowWebView(true).
        if (faceType.equals("1")) {
            llayout_webview.setVisibility(View.VISIBLE);
            IntentUtil.sendBroadcast( getActivity(), "com.zalnolor.yianpei.actionmainTabbarShow");
            currentLayoutState=1;
        } else {
            llayout_studyDetail.setVisibility(View.VISIBLE);
            currentLayoutState=2;
        }
        previewView.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds views, then builds the bridge WebView by code and makes it fill its container.
     */
    @Override
    public void findViews() {
        // ButterKnife binds the annotated fields first; later findViewById calls assign the
        // remaining views, and plan_name_txt is assigned again from the same id.
        ButterKnife.bind(this, view_Parent);
        // The listener is removed on the first layout pass in onGlobalLayout.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        sign_list_txt=view_Parent.findViewById(R.id.sign_list_txt);
        platform_spinner=view_Parent.findViewById(R.id.platform_spinner);
        llayout_studyDetail=view_Parent.findViewById(R.id.activity_platform_course_llayout_studyDetail);
        vp=view_Parent.findViewById(R.id.activity_study_detail_vp_content);
        myVideoView=view_Parent.findViewById(R.id.activity_video_detail_view_myVideo);
        myVideoView.setVideoGoStudyNowListener( this);
        llayouyt_content=view_Parent.findViewById(R.id.activity_study_detail_llayouyt_content);
        llayout_webview=view_Parent.findViewById(R.id.activity_platform_course_llayout_webview);
        llayout_preview=view_Parent.findViewById(R.id.activity_platform_course_llayout_preview);
        plan_name_lin=view_Parent.findViewById(R.id.plan_name_lin);
        pg1=view_Parent.findViewById(R.id.progressBar) ;
        title_platform_layout=view_Parent.findViewById(R.id.title_platform_layout);

        plan_name_txt=view_Parent.findViewById(R.id.plan_name_txt);
        TextPaint plan=plan_name_txt.getPaint();
        plan.setFakeBoldText(true);

        platform_back_img=view_Parent.findViewById(R.id.platform_back_img);
        // Built with the application context rather than the activity.
        bridgewebView=new BridgeWebView(getActivity().getApplicationContext());


        add_bridge_webview_linearlayout=view_Parent.findViewById(R.id.add_bridge_webview_linearlayout);
        add_bridge_webview_linearlayout.addView(bridgewebView);
        // addView gives the WebView LinearLayout params, so the cast holds; both sizes are then
        // set to MATCH_PARENT.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bridgewebView.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        bridgewebView.setLayoutParams(linearParams);
    }

    @Override
    public int getViews() {
        return R.layout.fragment_platform;
    }

    /**
     * One-time setup: back buttons, dialogs, the static instance, the WebView, the study tabs and
     * the location and liveness presenters.
     */
    @Override
    public void init() {
        platform_back_img.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarLeftBack(true);
            }
        });
        toolbar.setMainTitle("人脸识别");
        // In the camera panel, back with a pending sign-in request reports "cancel" to the page;
        // otherwise it closes the camera, study panel and preview.
        toolbar.setMainLeftArrow(toolbar, getActivity(), new CustomToolbar.LeftArrowClickListener() {
            @Override
            public void onClick(Toolbar toolbar) {
                if (!getFaceOrFaceLiveData.equals("")){
                    sendMessageToHTML("cancel", 15);
                }else {
                    finishFaceDetect();
                    finishStudyDetail(true);
                    closeCamera();
                }

            }
        });

        // Created then dismissed at once so later isShowing() checks and dismiss() calls always
        // have a dialog.
        waittingDialog2 = ProgressDialog.show( getActivity(), null, "人像对比中...", true, false);
        waittingDialog2.dismiss();
        txt_userName.setText(TApplication.userBean.getName());
        // Must be set before any handler branch runs a permission check through getInstance().
        instance=this;

        initWebView();
        mDataList = Arrays.asList(CHANNELS);
        setListFragment();
        setMagicIndicator();

        adapter = new TabAdapter( getActivity().getSupportFragmentManager(), listFragment);
        vp.setAdapter(adapter);
        // Index 1 is the catalogue tab, because setListFragment adds the introduce tab first.
        vp.setCurrentItem(1);
        myVideoView.setActivity( getActivity());
        myVideoView.setVideoScreenListener(this);
        previewView.setDrawingCacheEnabled(false);
        // The overrides below return location results to the page: the address as JSON through
        // code 9, the coordinates through code 13.
        nowAddressPrecenter=new NowAddressPrecenter() {
            @Override
            public void receiveAddress(String address) {
                AddressBean addressBean=new AddressBean();
                addressBean.setAddress(address);
                String back= new Gson().toJson(addressBean);
                sendMessageToHTML(back, 9);
            }

            @Override
            public void receiveLonLat(double longitude, double latitude) {
                // Coordinates are converted with GaodeToBaiduUtil.gaoDeToBaidu before use; index 0
                // is longitude, index 1 latitude.
                double[] retLatLonData=GaodeToBaiduUtil.gaoDeToBaidu(longitude, latitude);
                Log.e("获取到的经纬度__平台",  retLatLonData[0] + "   " + retLatLonData[1]);
                Log.e("getLatLonData", getLatLonData);
                String longAndLon="";
                try {
                    JSONObject jsonObject=new JSONObject();
                    // The reply repeats the page's original fence centre and radius from
                    // getLatLonData next to the converted position, all as strings; if building
                    // the JSON fails an empty string is sent.
                    jsonObject.put("lngInit",  FastJsonUtils.getStr(getLatLonData, "lngInit"));
                    jsonObject.put("latInit",  FastJsonUtils.getStr(getLatLonData, "latInit"));
                    jsonObject.put("radius",  FastJsonUtils.getStr(getLatLonData, "radius"));
                    jsonObject.put("lng",   retLatLonData[0]+"");
                    jsonObject.put("lat",   retLatLonData[1]+"");
                    longAndLon=jsonObject.toString();
                }catch (Exception e){

                }

                sendMessageToHTML( longAndLon, 13);
            }
        };

        // The override starts FaceLivenessExpActivity from the host activity with request code 33.
        faceLivePrecenter=new FaceLivePrecenter() {
            @Override
            public void initLicense() {
                Intent intent = new Intent( getActivity(), FaceLivenessExpActivity.class);
                getActivity().startActivityForResult(intent, 33);
            }
        };
    }

    /**
     * Requests the first page of 20 courses for the logged-in member with no exam-state filter.
     */
    @Override
    public void initGetData() {
        getMyLessonList(""+ TApplication.userBean.getMemberId(), null, "20", "1");
    }

    /**
     * Wires the notice link, the take-photo button and the sign-in list link.
     */
    @Override
    public void widgetListener() {
        txt_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity( getActivity(), LoginNoticeWebViewActivity.class);
            }
        });
        txt_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until finishFaceDetect or a denied permission
                // re-enables it, so a second tap cannot start a second camera session.
                txt_takePhoto.setEnabled(false);
                checkPermission();
            }
        });
        mTakePhotoView = new TakePhotoView( getActivity());

        // Asks the page for the sign-in list with the user's id number (code 18); the page answers
        // through setTeachingSignPage.
        sign_list_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRogFaceDialog.showProgressDialog( getActivity(), "加载中...");
                String signList="";
                try {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("idNumber",  TApplication.userBean.getIdNumber());
                    signList=jsonObject.toString();
                }catch (Exception e){

                }
                sendMessageToHTML(signList,18);
            }
        });
    }

    /**
     * Shows the photo popup centred over the given view.
     */
    private void takePic(View v) {
        mTakePhotoView.showAtLocation( v, Gravity.CENTER, 0, 0);
    }

    /**
     * Uploads a base64 data URL for the member and routes the result to the sign-in or study/exam
     * branch of the handler based on isClockInOut.
     */
    private void uploadBase64(final String memberId, final String picData, final boolean isClockInOut) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public void loginOut() {
                TApplication.loginOut( getActivity());
            }

            @Override
            public ResponseBean sendRequest() {
                return UserBiz.uploadBase64(memberId, picData);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The returned URL is posted as msg.obj; an empty URL only shows a toast and posts
                // no message.
                String imgUrl = (String) responseBean.getData();
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (isClockInOut){
                        Message message = new Message();
                        message.what =UPLOAD_FACE_TO_DETECT_SUCCESS_BY_SIGN;
                        message.obj = imgUrl;
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what =UPLOAD_FACE_TO_DETECT_SUCCESS;
                        message.obj = imgUrl;
                        handler.sendMessage(message);
                    }

                } else {
                    ToastUtil.showToast( getActivity(), "图片地址为空");
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // Failure posts the server message to the matching branch and also shows it as a
                // long toast.
                Message message=new Message();
                if (isClockInOut){
                    message.what =UPLOAD_FACE_TO_DETECT_FAIL_BY_SIGN;
                }else {
                    message.what =UPLOAD_FACE_TO_DETECT_FAIL;
                }
                message.obj=responseBean.getMessage();
                handler.sendMessage(message);

                ToastUtil.showLongToast( getActivity(), responseBean.getMessage());
            }
        });
    }

    /**
     * Shows the camera panel (state 3) and pauses the video with playback disabled; capture begins
     * only when the user taps the take-photo button.
     */
    public void openFaceDetect(boolean isClockInOut) {
        // Opens the frame gate so the first preview frame after the camera starts is analysed.
        isFaceDetect=false;
        currentLayoutState=3;
        llayout_preview.setVisibility(View.VISIBLE);
        llayout_webview.setVisibility(View.GONE);
        IntentUtil.sendBroadcast( getActivity(), "com.zalnolor.yianpei.actionmainTabbarHide");
        llayout_studyDetail.setVisibility(View.GONE);
        myVideoView.pauseVideo(true);
        myVideoView.setVideoState(false);
        if (isClockInOut){
            llayout_studyDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void playVideo() {
        myVideoView.changePlayButton(true);
    }

    /**
     * Called with the current position while playing; only unfinished videos report the start and
     * run timed face checks.
     */
    @Override
    public void playing(int currentPos) {
        currentSecond = currentPos;
        if (playSourcesRemoteBean.getCompleteState() == 0) {
            // The start is reported once per play; currentPos goes into the JSON for
            // videoOperation (code 4).
            if (!isBeginStartPlay) {
                VideoPauseOrEndBean videoPauseOrEndBean = new VideoPauseOrEndBean();
                videoPauseOrEndBean.setCurrentTime(currentPos);
                sendMessageToHTML(new Gson().toJson(videoPauseOrEndBean), 4);
                isBeginStartPlay = true;
            }

            // Only the head entry is compared, and the match must be exact; example: faceTimes
            // [120, 300] triggers at position 120, after which 300 becomes the head.
            if (faceTimes.size()>0&&faceTimes.get(0)==currentPos){
                if (studyAuthMode == 0) {
                    handler.postDelayed(runnableFace, 300);
                } else {
                    handler.postDelayed(runnableFaceLive, 300);
                }
                // The time is removed right after scheduling so the next callback at the same
                // second does not schedule a second check.
                faceTimes.remove(0);
            }
        }
    }

    /**
     * Video ended or was stopped: report the position through code 5 and allow a new start report.
     */
    @Override
    public void stopVideo() {
        isBeginStartPlay = false;
        sendVideoEnd(currentSecond);
    }

    /**
     * Sent only for unfinished videos, matching what playing() reports.
     */
    private void sendVideoEnd(int currentSecond) {
        if (playSourcesRemoteBean.getCompleteState() == 0) {
            VideoPauseOrEndBean videoPauseOrEndBean = new VideoPauseOrEndBean();
            videoPauseOrEndBean.setCurrentTime(currentSecond);
            sendMessageToHTML(new Gson().toJson(videoPauseOrEndBean),5);
        }
    }

    /**
     * Same message as sendVideoEnd; any exception while building or sending it is swallowed.
     */
    private void sendVideoPause(int currentSecond) {
        try {
            if (playSourcesRemoteBean.getCompleteState() == 0) {
                VideoPauseOrEndBean videoPauseOrEndBean = new VideoPauseOrEndBean();
                videoPauseOrEndBean.setCurrentTime(currentSecond);
                sendMessageToHTML(new Gson().toJson(videoPauseOrEndBean), 5);
            }
        }catch (Exception e){

        }

    }

    /**
     * Reads the auth mode and flag from playSourcesRemoteBean and schedules an immediate check one
     * second after play starts where required; later checks come from playing().
     */
    private void setTimer() {
        if (playSourcesRemoteBean != null) {
            studyAuthMode = playSourcesRemoteBean.getStudyAuthMode();
            isStudyAuth = playSourcesRemoteBean.getIsStudyAuth();

            // Mode 5 disables timed checks; modes other than 0, 1 and 5 schedule nothing.
            if (studyAuthMode != 5) {
                if (studyAuthMode == 0) {
                    // Camera mode checks at start when isStudyAuth is 0 or 2, or when it is 3 and
                    // the first due time is 0; in that last case the 0 entry is consumed.
                    if (isStudyAuth == 0||isStudyAuth==2||(isStudyAuth==3&&faceTimes.size()>0&&faceTimes.get(0)==0)) {
                        handler.postDelayed(runnableFace, 1000);
                        if (isStudyAuth==3&&faceTimes.size()>0&&faceTimes.get(0)==0){
                            faceTimes.remove(0);
                        }
                    }
                } else if (studyAuthMode == 1) {
                    // Liveness mode with isStudyAuth 3 checks at start only if the first due time
                    // is 0; any other flag checks at start every time.
                    if (isStudyAuth == 3) {
                        if (faceTimes.size()>0&&faceTimes.get(0)==0){
                            faceTimes.remove(0);
                            handler.postDelayed(runnableFaceLive, 1000);
                        }
                    }else {
                        handler.postDelayed(runnableFaceLive, 1000);
                    }

                }
            }
        }
    }

    /**
     * Rebuilds faceTimes from the source's random list, keeping 0 and every time not below the
     * watch duration; example: list [0, 30, 120] with watch duration 60 gives [0, 120].
     */
    private void calculateFaceTime() {
        if (playSourcesRemoteBean!=null) {
            int[] randomList = playSourcesRemoteBean.getRandomList();
            faceTimes.clear();
            if (randomList!=null) {
                for (int i=0;i<randomList.length;i++) {
                    // A 0 entry is always kept because it stands for a check at the start of
                    // playback.
                    if (randomList[i] == 0) {
                        faceTimes.add(randomList[i]);
                    } else if (playSourcesRemoteBean.getWatchDuration() <= randomList[i]) {
                        faceTimes.add(randomList[i]);
                    }
                }
            }
        }

    }

    /**
     * Both runnables post FACE_TO_DETECT; the handler picks camera or liveness from studyAuthMode,
     * and onDestroy removes both from the queue.
     */
    public Runnable runnableFace = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(FACE_TO_DETECT);
        }
    };

    public Runnable runnableFaceLive = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(FACE_TO_DETECT);
        }
    };

    /**
     * Landscape hides the tabs under the video and makes the window full screen; screenPortrait
     * undoes both.
     */
    @Override
    public void screenLandScape() {
        llayouyt_content.setVisibility(View.GONE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void screenPortrait() {
        llayouyt_content.setVisibility(View.VISIBLE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Back from the video view closes the study panel and tells the page to go back.
     */
    @Override
    public void Back() {
        finishStudyDetail(true);
    }


    /**
     * Closes the study panel: returns to portrait if needed, stops the video, clears the playing
     * id, optionally calls the page's dialogReturn (code 3) and shows the page panel.
     */
    public void finishStudyDetail( boolean needJsBack) {
        // getIsShuPing is checked first so the screen is switched only when it is not already in
        // that mode.
        if (!myVideoView.getIsShuPing()){
            myVideoView.setScreenPortrait();
        }
        isBeginStartPlay = false;
        myVideoView.hideBigPlayImg();
        myVideoView.stopVideo();
        detail_id_temp="";
        if (needJsBack) {
            sendMessageToHTML(null, 3);
        }

        Message message = new Message();
        message.what = IS_SHOW_WEBVIEW;
        message.obj=true;
        // State is set at once, not only in the queued IS_SHOW_WEBVIEW message, so code running
        // before that message already sees the page panel.
        currentLayoutState=1;
        handler.sendMessage(message);
    }

    /**
     * Only logs the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.e("aaaaaaaaa横屏", "222222");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Log.e("aaaaaaaaa竖屏", "1111");
                break;
        }
    }

    /**
     * Releases the video view, the WebView, pending face-check runnables, the camera and the
     * executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myVideoView!=null) {
            myVideoView.removeAllViews();
            myVideoView.destoryView();
        }
        if (bridgewebView!=null) {
            add_bridge_webview_linearlayout.removeView(bridgewebView);
            bridgewebView.destroy();
        }

        // Pending timed checks are removed so they cannot fire after the views are destroyed.
        handler.removeCallbacks(runnableFace);
        handler.removeCallbacks(runnableFaceLive);

        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper=null;
        }

        if (mExecutorService!=null){
            mExecutorService.shutdown();
            mExecutorService=null;
        }
    }

    /**
     * Resumes whichever action asked for permission, identified by its request code; on denial
     * most branches just show a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODE_CARMER){
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                txt_takePhoto.setEnabled(true);
                ToastUtil.showLongToast( getActivity(), "请到设置中开启拍照权限");
            } else {
                startToFaceDetect();
            }
        }else if (requestCode == PERMISSION_CODE_CARMER_DANGER_CHECK){
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                ToastUtil.showLongToast( getActivity(), "请到设置中开启拍照权限");
            } else {
                // Granted camera and storage: open the photo popup as in ACTION_GET_PLATFORM_PIC.
                takePic(title_platform_layout); //隐患排查用
            }
        }else if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE){  //获取当前位置
            // Denied location still answers the page with an address of "refuse", as in the
            // handler branch.
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                ToastUtil.showLongToast( getActivity(), "请到设置中开启定位权限");
                AddressBean addressBean=new AddressBean();
                addressBean.setAddress("refuse");
                String back= new Gson().toJson(addressBean);
                sendMessageToHTML(back, 9);
            } else {
                nowAddressPrecenter.getNowAddress( getActivity(), true);
            }
        }else if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE_FOR_LONLAT){ //获取当前经纬度
            // Denied location for the fence check answers "cancel" through code 13.
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                ToastUtil.showLongToast( getActivity(), "请到设置中开启定位权限");
                sendMessageToHTML("cancel", 13);
            } else {
                nowAddressPrecenter.getNowAddress( getActivity(), false);
            }
        }else if (requestCode == PERMISSION_CODE_CARMER_FOR_QRCODE){
            // Granted camera: builds and starts the same scanner intent as goQRcode.
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                ToastUtil.showLongToast( getActivity(), "请到设置中开启相机权限");
            } else {
                ToastUtil.showLongToast( getActivity(), "请扫描课程二维码");
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setShowAlbum(false);
                intent.putExtra("zxingConfig", config);
                getActivity().startActivityForResult(intent, MainTabActivity.REQUEST_CODE_SCAN);
            }
        }else if (requestCode == PERMISSION_CODE_CARMER_FOR_FACELIVE){
            // A denied study liveness check (liveFaceType 2) closes the study panel, so the video
            // cannot continue without a check.
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                if (liveFaceType==2){
                    finishStudyDetail(true);
                }
                ToastUtil.showLongToast( getActivity(), "请到设置中开启相机权限");
            } else {
                faceLivePrecenter.initLicense( getActivity());
            }
        }
        // The base class is called last for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles system and app broadcasts; each action checked here is added in setFilterActions.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);
        // Screen off while studying stops the video and shows a loading dialog, the same as
        // onStop.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.e("用户熄灭了屏幕！！！！", "熄灭了。。。");
            if (currentLayoutState==2) {
                PRogDialog.showProgressDialog( getActivity(), "视频加载中...");
                myVideoView.stopVideo();
            }
        }

        // The tab bar broadcasts sent by this fragment also toggle its own title bar.
        if (intent.getAction().equals("com.zalnolor.yianpei.actionmainTabbarShow")){
            title_platform_layout.setVisibility(View.VISIBLE);
        }else if (intent.getAction().equals("com.zalnolor.yianpei.actionmainTabbarHide")){
            title_platform_layout.setVisibility(View.GONE);
        }
        // A study-tab change reloads the platform list and page.
        if (intent.getAction().equals("com.zalnolor.yianpei.actionchangeStudyTab")){
            initGetData();
        }

        // Returns the image stored under sp_platform_pic in user preferences to the page through
        // code 10.
        if (intent.getAction().equals("com.zalnolor.yianpei.actionstudyPlatformGetPic")){
            String faceSignByH5=  SpUtil.getSpUtil(getActivity(), ResourceUtil.getString(TApplication.context, R.string.sp_user_info), Context.MODE_PRIVATE).getSPValue( ResourceUtil.getString(TApplication.context, R.string.sp_platform_pic), "");
            ImagePlatformBean imagePlatformBean=new ImagePlatformBean();
            imagePlatformBean.setPhoto(faceSignByH5);
            String back= new Gson().toJson(imagePlatformBean);
            sendMessageToHTML(back, 10);
        }

        if (intent.getAction().equals("com.zalnolor.yianpei.actionstudyPlatformGetQRmsg")){
            final String QRcodeMsg=intent.getStringExtra("QRcodeMsg");
            String correctStr="";
            try {
                JSONObject jsonObject=new JSONObject();
                // Empty scan text means the scan was cancelled; otherwise the text must equal
                // teachingId exactly, giving "yes" or "no" through code 14.
                if (QRcodeMsg.equals("")){
                    jsonObject.put("correct","cancel");
                }else {
                    if (QRcodeMsg.equals(teachingId)) {
                        jsonObject.put("correct","yes");
                    }else {
                        jsonObject.put("correct","no");
                    }
                }
                correctStr=jsonObject.toString();
            }catch (Exception e){

            }

            sendMessageToHTML(correctStr,14);
        }

        // liveFaceType picks the upload route: 1 uploads as a sign-in, 2 as a study check; any
        // other value uploads nothing.
        if (intent.getAction().equals("com.zalnolor.yianpei.actionstudyPlatformGetBaiduFacelive")){
            final String base64_faceLive = "data:image/png;base64,"+intent.getStringExtra("faceLive_base64");
            if (liveFaceType==1){
                uploadBase64("" + TApplication.userBean.getMemberId(), base64_faceLive, true);
            }else if (liveFaceType==2){
                uploadBase64("" + TApplication.userBean.getMemberId(), base64_faceLive, false);
            }

        }

    }

    /**
     * Adds every action that onReceive checks to the inherited filter.
     */
    @Override
    public void setFilterActions() {
        super.setFilterActions();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("com.zalnolor.yianpei.actionmainTabbarShow");
        filter.addAction("com.zalnolor.yianpei.actionmainTabbarHide");
        filter.addAction("com.zalnolor.yianpei.actionchangeStudyTab");
        filter.addAction("com.zalnolor.yianpei.actionstudyPlatformGetPic");
        filter.addAction("com.zalnolor.yianpei.actionstudyPlatformGetQRmsg");
        filter.addAction("com.zalnolor.yianpei.actionstudyPlatformGetBaiduFacelive");
    }

    /**
     * Forwards a catalogue selection to the page: chapter exams send only their id to
     * selectFinalExam (code 12), anything else sends the whole JSON to selectOneDetail (code 2).
     */
    @Override
    public void selectOne(String result) {
        // The loading dialog is dismissed by the next bridge handler the page calls.
        PRogDialog.showProgressDialog( getActivity(), "加载中...");
        String s=FastJsonUtils.getStr(result, "isChapterExam");
        if (s!=null&&s.equals("1")){
            ChapterExamBean chapterExamBean=new ChapterExamBean();
            chapterExamBean.setId(FastJsonUtils.getStr(result,"id"));
            sendMessageToHTML(new Gson().toJson(chapterExamBean),12);
        }else {
            sendMessageToHTML(result, 2);
        }

    }

    /**
     * Handles back for the host: returns false when back was consumed here, true when the WebView
     * has no history, so the caller may leave.
     */
    public boolean toolbarLeftBack(boolean isShowToast) {
        // With history, the top panel is closed first: study panel, then camera panel (a "cancel"
        // sent as study/exam face result), else one page back.
        if (bridgewebView.canGoBack()) {
            if (llayout_studyDetail.getVisibility()==View.VISIBLE){
                finishStudyDetail(true);
            }else if (llayout_preview.getVisibility()==View.VISIBLE){
                Message message=new Message();
                message.what=UPLOAD_FACE_TO_DETECT_SUCCESS;
                message.obj="cancel";
                handler.sendMessage(message);
            }else {
                bridgewebView.goBack();

            }
            return false;
        } else {
            if (isShowToast) {
                ToastUtil.showToast( getActivity(), "不能再返回啦");
            }
            // The optional toast tells the user there is nothing to go back to.
            return true;
        }
    }

    /**
     * Clears the playing id and the catalogue's playing marks.
     */
    @Override
    public void cleanPlayingUIState() {
        detail_id_temp = "";
        studyDetailCatalogueFragment.cleanPlayingState();
    }

    /**
     * Builds the tab strip over the study pager: equal-width titles, a line indicator and title
     * clicks that switch pages.
     */
    private void setMagicIndicator() {
        MagicIndicator magicIndicator = view_Parent.findViewById(R.id.activity_study_detail_magic_indicator9);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator( getActivity());
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdjustMode(true);
        // Tab count comes from listFragment while titles come from mDataList, so both lists need
        // the same length.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listFragment == null ? 0 : listFragment.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#4da7ff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4da7ff"));
                simplePagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Dividers are hidden, but the drawable still reports a 50 dp width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px( getActivity(), 50);
            }
        });
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    /**
     * Fragment order introduce, catalogue matches the CHANNELS titles and the pager index 1 chosen
     * in init.
     */
    private void setListFragment() {
        listFragment = new ArrayList();
        studyDetailCatalogueFragment = new StudyDetailCatalogueFragment();
        studyDetailCatalogueFragment.setStudyDetailSelectOneInterface(this);
        studyDetailIntroduceFragment = new StudyDetailIntroduceFragment();
        listFragment.add(studyDetailIntroduceFragment);
        listFragment.add(studyDetailCatalogueFragment);
    }

    /**
     * Calls the JavaScript function chosen by code `what` with `data` as its string argument,
     * posting the call to the WebView's thread; code 3 passes no argument, and unknown codes do
     * nothing.
     */
    public  void sendMessageToHTML(final String data, final int what) {
        // escaped so the value stays inside the single-quoted JS string argument
        final String message = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'");
        // Code map: 1 face result, 2 catalogue selection, 3 back, 4 video start, 5 pause or end, 6
        // play time, 7 plan signature, 8 document closed, 9 address, 10 photo, 11 vehicle, 12
        // final exam, 13 fence position, 14 QR result, 15 sign-in face result, 16 staff name, 17
        // danger-check signature, 18 sign-in list, 19 plan choice.
        switch (what){
            case 1:  //人脸识别后提交数据
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "人脸识别后提交数据");
                        bridgewebView.loadUrl("javascript:callJsFunction('" + message + "')");
                        // For page-owned checks the camera and panels are closed only after the
                        // result has been handed to the page.
                        if (faceType.equals("1")){
                            handler.sendEmptyMessage(CLOSE_FACE_FOR_EXAM);
                        }
                    }
                });

                break;
            case 2:  //选择列表中的一个数据后提交数据
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "选择列表中的一个数据后提交数据"+message);
                        bridgewebView.loadUrl("javascript:selectOneDetail('" +message+ "')");
                        Log.e("选择一条的详情", message);
                    }
                });

                break;
            case 3:  //学习列表点击返回时通知H5 H5进行路由处理跳到上一页
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "学习列表点击返回时通知H5 H5进行路由处理跳到上一页");
                        bridgewebView.loadUrl("javascript:dialogReturn()");
                    }
                });

                break;

            case 4:  //播放视频
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "播放视频");
                        bridgewebView.loadUrl("javascript:videoOperation('" +message+ "')");
                    }
                });

                break;
            case 5:  //视频暂停 视频结束
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "视频暂停 视频结束");
                        bridgewebView.loadUrl("javascript:videoPauseOrEnd('" +message+ "')");
                    }
                });

                break;
            case 6:   //每十秒时网页请求上传当前学时
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "每十秒时网页请求上传当前学时");
                        bridgewebView.loadUrl("javascript:sendVideoTime('" +message+ "')");
                    }
                });

                break;
            case 7:   //签完字之后
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "签完字之后");
                        bridgewebView.loadUrl("javascript:updatePlanSignFuc('" +message+ "')");
                    }
                });

                break;
            case 8:
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "addDocumentPeriod");
                        bridgewebView.loadUrl("javascript:addDocumentPeriod('" +message+ "')");
                    }
                });

                break;
            case 9:
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setAddressByH5");
                        bridgewebView.loadUrl("javascript:setAddressByH5('"+message+"')");
                    }
                });
                break;

            case 10:  //平台得到的图片数据
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setPhotoByH5");
                        bridgewebView.loadUrl("javascript:setPhotoByH5('"+message+"')");
                    }
                });
                break;
            case 11:  //获取运输车辆信息时数据
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "saveVehicle");
                        bridgewebView.loadUrl("javascript:saveVehicle('"+message+"')");
                    }
                });
                break;
            case 12:
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "selectFinalExam");
                        bridgewebView.loadUrl("javascript:selectFinalExam('"+message+"')");
                    }
                });
                break;
            case 13:  //得到的当前经纬度
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setElectronicFenceByH5");
                        bridgewebView.loadUrl("javascript:setElectronicFenceByH5('"+message+"')");

                    }
                });
                break;
            case 14:  //扫描二维码
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setScanQRcodeByH5");
                        bridgewebView.loadUrl("javascript:setScanQRcodeByH5('"+message+"')");

                    }
                });
                break;
            case 15:  //返回人脸识别或活体检测
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setVivoDetectionByH5");
                        bridgewebView.loadUrl("javascript:setVivoDetectionByH5('"+message+"')");

                    }
                });
                // Cleared at once, not inside the posted runnable, so any capture after this
                // uploads as a study or exam check.
                getFaceOrFaceLiveData="";
                break;

            case 16:
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setStaffName");
                        bridgewebView.loadUrl("javascript:setStaffName('"+message+"')");
                    }
                });
                break;

            case 17:
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setDangerCheckSign");
                        bridgewebView.loadUrl("javascript:setDangerCheckSign('"+message+"')");

                    }
                });
                break;
            case 18:  //返回签到列表信息
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "getTeachingSignPage");
                        bridgewebView.loadUrl("javascript:getTeachingSignPage('"+message+"')");

                    }
                });
                break;
            case 19:  //切换计划
                bridgewebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PlatformDetailCourse", "setDetailVersion");
                        bridgewebView.loadUrl("javascript:setDetailVersion('"+message+"')");

                    }
                });
                break;
        }
    }

    /**
     * Registers every bridge handler the page calls; most dismiss the loading dialog and post a
     * code to `handler` so the UI work runs there.
     */
    private void getMessageFromHTML() {
        bridgewebView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "考试时人脸识别");
                handler.sendEmptyMessage(FACE_TO_DETECT_FOR_EXAM);
            }

        });

        // Page sends the plan and its catalogue: adjust chapters for phase or final-exam plans,
        // decide whether study is possible, then refresh the study panel or open it.
        bridgewebView.registerHandler("getPlanDetailList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "获取计划的目录及界面");
                Log.e("获取计划的目录及界面", data);
                final StudyDetailBean studyDetailBean=new StudyDetailBean();
                studyDetailBean.parseStudyDetail(data);

                // Phase plans ("1") have their chapters rearranged; ordinary plans only get a
                // final-exam chapter added when isFinal is "1".
                if (studyDetailBean.getIsPlanPhase().equals("1")) {  //阶段
                    ChangeChapterCoursePrecenter.changeChapter(studyDetailBean);
                } else {  //普通 plan
                    if (studyDetailBean.getIsFinal().equals("1")) {
                        //自主加入考试
                        ChangeChapterCoursePrecenter.normalPlanAddChapterExam(studyDetailBean);
                    }
                }

                // Without network material ("0"), or with the catalogue hidden, a tip replaces the
                // list, only the final exam is kept and the study-now button is disabled.
                if (studyDetailBean.getIsNetwork().equals("0")) {  //无媒体
                    studyDetailCatalogueFragment.isShowTipsText(true,"此课程无网络培训");
                    isNeedNowStudyBtn=false;
                    ChangeChapterCoursePrecenter.noMaterialStateOnlyFinalExam(studyDetailBean);
                } else {  //有媒体
                    if (studyDetailBean.getIsShowCatalogList().equals("0")) {  //隐藏目录
                        studyDetailCatalogueFragment.isShowTipsText(true,"您已完成培训，由于学习材料已变更，无法展示");
                        isNeedNowStudyBtn=false;
                        ChangeChapterCoursePrecenter.noMaterialStateOnlyFinalExam(studyDetailBean);
                    }else {
                        studyDetailCatalogueFragment.isShowTipsText(false,null);
                        isNeedNowStudyBtn=true;
                    }

                }

                // The playing marker is refreshed before the plan is shown or broadcast.
                setPlayingState(studyDetailBean.getCatalogListBeanBeans());
                Bundle bundle=new Bundle();
                bundle.putSerializable(ResourceUtil.getString( getActivity(), R.string.bundle_study_detail_bean_key), studyDetailBean);

                // In the study panel the plan goes out as a broadcast; in the page panel it opens
                // the study panel; in the camera panel nothing happens.
                if (currentLayoutState==2){
                    IntentUtil.sendBroadcast( getActivity(), "com.zalnolor.yianpei.actionvideoOperation", bundle);
                }else if (currentLayoutState != 3) {
                    Message message = new Message();
                    message.what = SHOW_VIDEO_DETAIL;
                    message.obj = studyDetailBean;
                    handler.sendMessage(message);
                }
            }
        });

        // Opens the handwriting screen with the parsed plan-sign data; the flag tells that screen
        // it was opened from this fragment.
        bridgewebView.registerHandler("planSignMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你打开签字页面的方法");
                Bundle bundle=new Bundle();
                PlanSignBean planSignBean=new PlanSignBean();
                planSignBean.parsePlanSignBean(data);
                bundle.putSerializable( ResourceUtil.getString( getActivity(), R.string.bundle_plan_sign_bean_key), planSignBean);
                bundle.putBoolean("isJumpPlatformFragment",true);
                IntentUtil.startActivity( getActivity(), HandWriteActivity.class, bundle);
            }
        });

        // Shows page errors as dialogs; one specific description is shown only while the study
        // panel is open and ignored otherwise.
        bridgewebView.registerHandler("showError", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "H5逻辑处理出现错误通知App弹窗提示错误");
                ErrorMessageBean errorMessageBean=new ErrorMessageBean();
                errorMessageBean.parseErrorMessage(data);
                if (!TextUtils.isEmpty(errorMessageBean.getErrorDesc())) {
                    if (errorMessageBean.getErrorDesc().equals("网络学习已完成")) {
                        if (currentLayoutState==2) {
                            DialogUtil.showErrorDialog( getActivity(), errorMessageBean.getErrorDesc());
                        }
                    } else {
                        DialogUtil.showErrorDialog( getActivity(), errorMessageBean.getErrorDesc());
                    }
                }
            }
        });

        // A new video source arrives: stored for setTimer and the playback callbacks, its watch
        // duration becomes the resume position, then setVideo starts it.
        bridgewebView.registerHandler("playSourcesRemote", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "获取视频信息");
                PlaySourcesRemoteBean srcBen = new PlaySourcesRemoteBean();
                srcBen.parsePlaySourcesRemote(data);
                playSourcesRemoteBean = srcBen;
                currentSecond=srcBen.getWatchDuration();
                setVideo(srcBen);
            }
        });

        // Page polls for study time; it gets the current position through code 6.
        bridgewebView.registerHandler("getPlayTime", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "定时每10秒请求app刷新列表并更新学时");
                VideoPauseOrEndBean videoPauseOrEndBean = new VideoPauseOrEndBean();
                videoPauseOrEndBean.setCurrentTime(currentSecond);
                String json=new Gson().toJson(videoPauseOrEndBean);
                sendMessageToHTML(json, 6);
                Log.e("当前学时：", json);
            }
        });

        // Closes the study panel like finishStudyDetail but without calling the page back or
        // resetting the orientation; state changes when IS_SHOW_WEBVIEW is handled.
        bridgewebView.registerHandler("dialogDestroy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "通知原生关闭学习列表页面");
                    isBeginStartPlay = false;
                    myVideoView.hideBigPlayImg();
                    myVideoView.stopVideo();
                    detail_id_temp="";

                    Message message = new Message();
                    message.what = IS_SHOW_WEBVIEW;
                    message.obj=true;
                    handler.sendMessage(message);
            }
        });

        // The page's verdict on an uploaded face: success resumes the video, the two failure
        // handlers offer retries.
        bridgewebView.registerHandler("authSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "人脸认证成功通知app的方法");
                handler.sendEmptyMessage(ACTION_AUTH_SUCCESS);
            }
        });

        bridgewebView.registerHandler("authFail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "人脸认证失败通知app的方法");
                handler.sendEmptyMessage(ACTION_AUTH_FAIL);
            }
        });

        bridgewebView.registerHandler("authFailForExam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("PlatformDetailCourse", "人脸认证失败通知app的方法");
                PRogDialog.ProgressDialogDismiss();
                handler.sendEmptyMessage(ACTION_AUTH_FAIL_EXAM);
            }
        });

        // The page's raw data is passed to ACTION_OPEN_PDF, which parses it into a PdfBean.
        bridgewebView.registerHandler("documentURL", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "JS通知我去打开文档");
                Message message = new Message();
                message.what =ACTION_OPEN_PDF;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        // Location, photo and signature requests each map to one handler code or activity start;
        // their results return through sendMessageToHTML.
        bridgewebView.registerHandler("getAddressByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "JS通知我获取高德当前地址");
                Message message = new Message();
                message.what =ACTION_GET_GAODE_ADDRESS;
                handler.sendMessage(message);
            }
        });

        bridgewebView.registerHandler("getPhotoByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "JS通知我获取相册");
                Message message = new Message();
                message.what =ACTION_GET_PLATFORM_PIC;
                handler.sendMessage(message);
            }
        });

        // Opens handwriting for a signature image returned to the page, not tied to an exam.
        bridgewebView.registerHandler("getVcdSignByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你打开签字页面的方法（非考试）");
                Bundle bundle=new Bundle();
                bundle.putBoolean("platformGetPic", true);
                IntentUtil.startActivity( getActivity(), HandWriteActivity.class, bundle);
            }
        });

        // Shows the sign-in result dialog with the page's data.
        bridgewebView.registerHandler("signNotifyByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你提示签到结果提示对话框");
                Log.e("signNotifyByH5", "网页调你提示签到结果提示对话框");
                Message message = new Message();
                message.what =ACTION_SHOW_SIGN_RESULT_DIALOG;
                message.obj=data;
                handler.sendMessage(message);
            }
        });


        bridgewebView.registerHandler("getElectronicFenceByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你获取经纬度");
                Log.e("getElectronicFenceByH5", "网页调你获取经纬度");
                // The request is kept so receiveLonLat can echo its fence centre and radius.
                getLatLonData=data;
                Message message = new Message();
                message.what =ACTION_GET_GAODE_LONLAT;
                handler.sendMessage(message);
            }
        });

        bridgewebView.registerHandler("getScanQRcodeByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你扫描二维码");
                Log.e("getScanQRcodeByH5", "网页调你扫描二维码");
                // Expected QR content for the later comparison in onReceive.
                teachingId=FastJsonUtils.getStr(data, "teachingId");
                Message message = new Message();
                message.what =ACTION_QR_CODE;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        bridgewebView.registerHandler("getVivoDetectionByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你 签到用 活体检测 或 人脸识别");
                Log.e("getVivoDetectionByH5", "网页调你 签到用 活体检测 或 人脸识别");
                // Storing the request marks a sign-in face flow as pending until code 15 is sent.
                getFaceOrFaceLiveData=data;
                Message message = new Message();
                message.what =ACTION_FACELIVE_OR_FACE;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        // The page asks for the logged-in user's name.
        bridgewebView.registerHandler("getStaffName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你 隐患排查 要用户姓名");
                Log.e("getStaffName", "网页调你 隐患排查 要用户姓名");
                Message message = new Message();
                message.what =ACTION_DANER_CHECK_GET_NAME;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        // Opens handwriting in danger-check mode; both flags are set.
        bridgewebView.registerHandler("getDangerCheckSign", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你打开签字页面的方法");
                Log.e("getDangerCheckSign", "网页调你打开签字页面的方法（隐患排查用）");
                Bundle bundle=new Bundle();
                bundle.putBoolean("platformGetPic", true);
                bundle.putBoolean("platformGetPic_dangerCheck", true);
                IntentUtil.startActivity( getActivity(), HandWriteActivity.class, bundle);
            }
        });

        // The page asks the native side to go back one WebView page.
        bridgewebView.registerHandler("dangerCheckFinish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页调你返回上一级webview界面");
                Log.e("dangerCheckFinish", "网页调你返回上一级webview界面");
                Message message = new Message();
                message.what =ACTION_BACK_LAST_WEB_PAGE;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        // Sign-in list data answering the request made from sign_list_txt.
        bridgewebView.registerHandler("setTeachingSignPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "网页返回你签到列表数据");
                Log.e("setTeachingSignPage", "网页返回你签到列表数据");
                Message message = new Message();
                message.what =ACTION_SHOW_SIGN_LIST;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        // The page asks the user to choose a plan version; ACTION_SHOW_CHANGE_PLAN_DIALOG shows
        // the choice.
        bridgewebView.registerHandler("getDetailVersion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "H5通知APP要更改方案了");
                Log.e("getDetailVersion", "H5通知APP要更改方案了，要弹窗");
                Message message = new Message();
                message.what =ACTION_SHOW_CHANGE_PLAN_DIALOG;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        // Study material changed during playback; the user is told and the study panel closes.
        bridgewebView.registerHandler("detailChangeByH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PRogDialog.ProgressDialogDismiss();
                Log.e("PlatformDetailCourse", "H5通知APP在视频学习过程中变更材料时");
                Log.e("detailChangeByH5", "视频学习过程中变更材料时，需要提示并关闭学习列表再弹窗");
                Message message = new Message();
                message.what =ACTION_STUDYING_BY_PLAN_CHANGE;
                message.obj=data;
                handler.sendMessage(message);
            }
        });

        // Daily study limit reached: onPause pauses the video while in the study panel, and
        // confirming the dialog closes study as Back() does.
        bridgewebView.registerHandler("dialogMaxNetworkHoursDay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                onPause();
                DialogUtil.showTipsDialog( getActivity(), "学习时间已经上限",new DialogUtil.ExitConfirmClickListener() {
                    @Override
                    public void onClick() {
                        Log.e("PlatformDetailCourse", "学习时间达到上限");
                        Back();
                    }
                });
            }
        });
    }

    /**
     * Study-now button: selects the first unfinished non-exam item in the stored catalogue, or
     * reports that everything is done.
     */
    @Override
    public void nowGoStudyBtnClick() {
        if (isNeedNowStudyBtn) {
            boolean isAllStudied = true;
            for (int i = 0; i < catalogListBeanBeans_temp.size(); i++) {
                // An exam entry shows its toast and clears isAllStudied, but the loop goes on, so
                // a later unfinished item can still be selected.
                if (catalogListBeanBeans_temp.get(i).isChapterExam()) {
                    isAllStudied = false;
                    ToastUtils.toastNormal("当前课程已全部完成，请进行结业考试！");
                } else {
                    // Builds the same selection JSON a catalogue tap would produce and sends it
                    // through selectOne.
                    if (!catalogListBeanBeans_temp.get(i).isIsfinish()) {
                        CatalogListBean catalogListBean = catalogListBeanBeans_temp.get(i);

                        SelectOneDetailBean selectOneDetailBean = new SelectOneDetailBean();
                        selectOneDetailBean.setId(catalogListBean.getId());
                        selectOneDetailBean.setDetailRelId(catalogListBean.getDetailRelId());
                        selectOneDetailBean.setDetailType(catalogListBean.getType());
                        selectOneDetailBean.setPassState(catalogListBean.getPassState());
                        // Phase items carry their phase order and chapter row index as numbers;
                        // other items use their list position as row index, e.g. the third item
                        // gets row index 2.
                        if (catalogListBean.getPhaseOrder() != null) {
                            selectOneDetailBean.setIsPlanPhase(1);
                            selectOneDetailBean.setPhaseIndex(Integer.valueOf(catalogListBean.getPhaseOrder()));
                            selectOneDetailBean.setRowIndex(Integer.valueOf(catalogListBean.getChapterRowIndex()));
                        } else {
                            selectOneDetailBean.setIsPlanPhase(0);
                            selectOneDetailBean.setRowIndex(i);
                        }

                        Gson gson = new Gson();
                        String studyListDetail = gson.toJson(selectOneDetailBean);
                        selectOne(studyListDetail);

                        isAllStudied = false;
                        //跳出循环
                        break;
                    }
                }
            }

            // Reached only when no exam entry was seen and every item is finished.
            if (isAllStudied) {
                ToastUtil.showLongToast( getActivity(), "恭喜您，当前课程已全部学完！");
            }
        }
    }

    /**
     * Marks the playing row, puts the "started but not finished" dot on the first unfinished video
     * (type 0), and keeps a copy for the study-now button.
     */
    private void setPlayingState(ArrayList<CatalogListBean> catalogListBeans) {
        if (catalogListBeans != null && catalogListBeans.size() > 0) {
            for (int i = 0; i < catalogListBeans.size(); i++) {
                // Same id rule as setVideo: detailRelId, or id when detailRelId is "0"; the value
                // is turned into a string before the test.
                String tempDetailId = catalogListBeans.get(i).getDetailRelId() + "";
                if (tempDetailId == null || tempDetailId.equals("0")) {
                    tempDetailId = catalogListBeans.get(i).getId() + "";
                }
                // Example: with detail_id_temp "42", only the row whose derived id is "42" is
                // marked playing.
                if (tempDetailId.equals(detail_id_temp)) {
                    catalogListBeans.get(i).setPlaying(true);
                } else {
                    catalogListBeans.get(i).setPlaying(false);
                }
                catalogListBeans.get(i).setWatchedButNotFinishVideo(false);
            }

            //设置小圆点的显示
            for (int i = 0; i < catalogListBeans.size(); i++) {
                // Only one dot is set: the loop stops at the first unfinished video.
                CatalogListBean catalogListBean = catalogListBeans.get(i);
                if (!catalogListBean.isIsfinish() && catalogListBean.getType() == 0) {
                    catalogListBeans.get(i).setWatchedButNotFinishVideo(true);
                    break;
                }
            }
        }

        // The stored copy is replaced, not merged, so it always mirrors the latest list.
        catalogListBeanBeans_temp.clear();
        catalogListBeanBeans_temp.addAll(catalogListBeans);
    }

    /**
     * Returning to a video that has not started yet closes the loading dialog left by onStop or
     * screen-off.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(currentLayoutState==2){
            if (myVideoView.getCurrentPos()==0){
                PRogDialog.ProgressDialogDismiss();
            }

        }
    }

    /**
     * Pauses playback in the study panel before the fragment pauses; dialogMaxNetworkHoursDay also
     * calls this directly.
     */
    @Override
    public void onPause() {
        if(currentLayoutState==2 ){
            myVideoView.pauseVideo(false);
        }
        super.onPause();
    }

    /**
     * Leaving the screen stops the video and shows a loading dialog, which onResume closes if the
     * position is back at 0.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (currentLayoutState==2) {
            PRogDialog.showProgressDialog( getActivity(), "视频加载中...");
            myVideoView.stopVideo();
        }
    }

    /**
     * The listener only detaches itself after the first layout pass.
     */
    @Override
    public void onGlobalLayout() {
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
