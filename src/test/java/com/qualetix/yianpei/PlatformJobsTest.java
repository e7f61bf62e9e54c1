package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.qualetix.yianpei.activities.FaceLivenessExpActivity;
import com.qualetix.yianpei.activities.HandWriteActivity;
import com.qualetix.yianpei.activities.MyStudyActivity;
import com.qualetix.yianpei.activities.PlatformCourseActivity;
import com.qualetix.yianpei.activities.PlatformDetailCourseActivity;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.dialog.PdfDialog;
import com.qualetix.yianpei.dialog.SignListDialog;
import com.qualetix.yianpei.fragment.PlatformFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The platform jobs: the page's bridge messages through the app's web view client, the app's answers read back. */
public class PlatformJobsTest extends AccountsTestBase {
    /**
     * Plan data with two catalogue entries: 101 is passed and finished, and 102 is watched 30 of
     * 900 seconds. It is written with single quotes, which `page` turns into double quotes.
     */
    static final String PLAN = ("{'planName':'安全生产培训','entName':'安培','effectDate':'','expireDate':'','publishDate':'',"
            + "'remarks':'','isPlanPhase':'0','finalPaper':'','isFinal':'1','isShowCatalogList':'1','isNetwork':'1','catalogList':["
            + "{'id':101,'detailRelId':0,'type':0,'relatedShowName':'第一课','videoDuration':'600','passState':'1','isfinish':true,'watchDuration':'600'},"
            + "{'id':102,'detailRelId':0,'type':0,'relatedShowName':'第二课','videoDuration':'900','passState':'0','isfinish':false,'watchDuration':'30'}]}");
    MainTabActivity main;
    PlatformFragment pf;

    /** A member with two platforms taps the centre button; the platform page loads and its bridge is ready. */
    PlatformFragment open() {
        // setAuthState(1) marks the member certified, so the centre tab opens the platform
        // fragment instead of the no-platform view. This ID number reappears as idNumber in every
        // platform URL.
        signIn(register("110101199001011234")).setAuthState(1);
        grant();
        main = start(MainTabActivity.class, null);
        click(main.tab_center_img);
        return pf = ready(main.platformFragment, "/platform/1/");
    }

    /** The device's front camera, and the member grants the permissions the platform asks for. */
    static void grant() {
        // Registers camera id 1 as front-facing; faceChecks later asserts that camera 1 was the
        // one opened.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static PlatformFragment ready(PlatformFragment pf, String path) {
        // String.valueOf turns a missing URL into "null", so polling continues until the page path
        // followed by "?idNumber=" has been loaded.
        TestBackend.waitFor(() -> pf.bridgewebView != null && String.valueOf(web(pf).getLastLoadedUrl()).contains(path + "?idNumber="));
        // The shadow web view runs no page, so onPageFinished is called by hand with the loaded
        // URL to ready the bridge. The 50 ms advance runs any work it posts.
        web(pf).getWebViewClient().onPageFinished(pf.bridgewebView, answer(pf));
        frame(50);
        return pf;
    }

    static ShadowWebView web(PlatformFragment pf) {
        return shadowOf(pf.bridgewebView);
    }

    static void frame(long ms) {
        // Moves the main looper's clock forward, running every posted or delayed task due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The page calls a handler through the bridge; returns the app's last call into the page. */
    static String page(PlatformFragment pf, String handler, String data) {
        web(pf).getWebViewClient().shouldOverrideUrlLoading(pf.bridgewebView, "yy://" + handler + "/" + Uri.encode(data.replace('\'', '"')));
        frame(50);
        return answer(pf);
    }

    static String answer(PlatformFragment pf) {
        return web(pf).getLastLoadedUrl();
    }

    String page(String handler, String data) {
        return page(pf, handler, data);
    }

    static void clickRow(ListView list, int position) {
        // Clicks with no row view and uses the position as the id.
        list.performItemClick(null, position, position);
        frame(50);
    }

    @Test
    public void openSwitchPlatformAndBack() {
        open();
        // Every platform URL ends with the member's idNumber, Type=Android and the "#/" route.
        String idNumber = "?idNumber=110101199001011234&Type=Android#/";
        assertTrue(answer(pf).endsWith("/platform/1/" + idNumber));
        click(pf.platform_spinner);
        // Picking item 1 from the platform list loads platform 2 and stores its URL, without the
        // trailing slash, under index_platform_url.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        frame(50);
        assertTrue(answer(pf).endsWith("/platform/2/" + idNumber));
        assertTrue(app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("index_platform_url", "").endsWith("/platform/2"));
        // When the web view cannot go back, toolbarLeftBack(true) returns true and shows the
        // toast. Once it can go back, the back image calls goBack exactly once.
        assertTrue(pf.toolbarLeftBack(true));
        assertEquals("不能再返回啦", toast());
        web(pf).setCanGoBack(true);
        click(pf.platform_back_img);
        assertEquals(1, web(pf).getGoBackInvocations());
    }

    @Test
    public void studyACourse() {
        open();
        page("getPlanDetailList", PLAN);
        // The plan answer switches the layout state to 2 and fills the catalogue adapter with 3
        // rows for the two entries.
        assertEquals(2, pf.currentLayoutState);
        assertEquals("安全生产培训", pf.plan_name_txt.getText().toString());
        ListView rows = pf.studyDetailCatalogueFragment.mPullRefreshListView.getRefreshableView();
        assertEquals(3, pf.studyDetailCatalogueFragment.studyDetailAdapter.getCount());
        // List position 2 selects entry 102. The app sends its id, detailRelId, type and passState
        // back with rowIndex 1, with isPlanPhase turned from "0" into a number.
        clickRow(rows, 2);
        assertEquals("javascript:selectOneDetail('{\"id\":102,\"detailRelId\":0,\"detailType\":0,\"passState\":\"0\",\"isPlanPhase\":0,\"rowIndex\":1}')", answer(pf));
        page("playSourcesRemote", "{'completeState':0,'fileUrl':'" + TestBackend.start() + "/upload/lesson102.mp4','watchDuration':30,"
                + "'detailId':'102','detailRelId':'0','randomList':[],'isStudyAuth':0,'studyAuthMode':5}");
        // Playback resumes at watchDuration 30 and marks catalogue row 1 as playing.
        assertEquals(30, pf.myVideoView.getCurrentPos());
        assertTrue(pf.catalogListBeanBeans_temp.get(1).isPlaying());
        // Progress at 31 s is pushed to the page as videoOperation, and the page's getPlayTime
        // request gets the same time back as sendVideoTime.
        pf.playing(31);
        frame(50);
        assertEquals("javascript:videoOperation('{\"currentTime\":31}')", answer(pf));
        assertEquals("javascript:sendVideoTime('{\"currentTime\":31}')", page("getPlayTime", ""));
        click(pf.myVideoView.findViewById(R.id.view_my_video_txt_studyNow));
        assertTrue(answer(pf).startsWith("javascript:selectOneDetail('{\"id\":102,"));
        // The screen button toggles the content layout off and back on.
        click(pf.myVideoView.findViewById(R.id.view_my_video_img_screen));
        assertEquals(View.GONE, pf.llayouyt_content.getVisibility());
        click(pf.myVideoView.findViewById(R.id.view_my_video_img_screen));
        assertEquals(View.VISIBLE, pf.llayouyt_content.getVisibility());
        web(pf).setCanGoBack(true);
        // Back during playback sends dialogReturn, shows the web view again and shows the video's
        // study overlay.
        pf.toolbarLeftBack(false);
        frame(50);
        assertEquals("javascript:dialogReturn()", answer(pf));
        assertEquals(View.VISIBLE, pf.llayout_webview.getVisibility());
        assertEquals(View.VISIBLE, pf.myVideoView.findViewById(R.id.view_my_video_study_lin).getVisibility());
    }

    /** Runs the liveness stand-in the app started for result 33 and hands its result back to the tab activity. */
    void liveness() {
        // Builds the liveness screen from the intent sent with request code 33, taps take, and
        // passes its result intent back to the tab activity.
        ShadowActivity.IntentForResult live = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(33, live.requestCode);
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, live.intent).setup().get();
        click(screen, R.id.activity_face_liveness_txt_take);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(live.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void faceChecks() {
        open();
        page("getPlanDetailList", PLAN);
        page("playSourcesRemote", "{'completeState':0,'fileUrl':'" + TestBackend.start() + "/upload/lesson102.mp4','watchDuration':30,"
                + "'detailId':'102','detailRelId':'0','randomList':[],'isStudyAuth':0,'studyAuthMode':1}");
        // After 1100 ms of looper time, the app has started the liveness screen that `liveness`
        // expects.
        frame(1100);
        liveness();
        // The uploaded image name, in digits_digits.png form, comes back through callJsFunction
        // once the asynchronous upload finishes.
        TestBackend.waitFor(() -> answer(pf).matches("javascript:callJsFunction\\('\\d+_\\d+\\.png'\\)"));
        page("authSuccess", "");
        assertEquals(2, pf.currentLayoutState);
        // After Back, a liveness request from the page is answered through setVivoDetectionByH5,
        // and the layout state is 1.
        pf.Back();
        page("getVivoDetectionByH5", "{'isVivo':'1','isError':'0'}");
        liveness();
        TestBackend.waitFor(() -> answer(pf).matches("javascript:setVivoDetectionByH5\\('\\d+_\\d+\\.png'\\)"));
        assertEquals(1, pf.currentLayoutState);
        // submitFromWeb switches to layout state 3, where the photo button opens front camera 1.
        page("submitFromWeb", "");
        assertEquals(3, pf.currentLayoutState);
        frame(100);
        click(pf.txt_takePhoto);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(pf.cameraHelper.mCamera != null);
        page("getVivoDetectionByH5", "{'isVivo':'0','isError':'1'}");
        // With isVivo "0" and isError "1" the app shows an alert, and its negative button answers
        // 'cancel'.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frame(50);
        assertEquals("javascript:setVivoDetectionByH5('cancel')", answer(pf));
    }

    @Test
    public void pageServices() throws Exception {
        open();
        assertEquals("javascript:setStaffName('张三')", page("getStaffName", ""));
        page("getScanQRcodeByH5", "{'teachingId':'T100'}");
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A scanned code equal to the requested teachingId T100 is answered with "correct":"yes".
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "T100"));
        frame(50);
        assertEquals("javascript:setScanQRcodeByH5('{\"correct\":\"yes\"}')", answer(pf));
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.39);
        here.setLatitude(39.9);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The fence answer echoes lngInit, latInit and radius first. The JSON is cut from the
        // first '{' to the last '}' so the converted lng and lat can be read.
        String fence = page("getElectronicFenceByH5", "{'lngInit':'116.3','latInit':'39.9','radius':'200'}");
        assertTrue(fence.startsWith("javascript:setElectronicFenceByH5('{\"lngInit\":\"116.3\",\"latInit\":\"39.9\",\"radius\":\"200\","));
        JSONObject at = new JSONObject(fence.substring(fence.indexOf('{'), fence.lastIndexOf('}') + 1));
        // the point in Baidu's coordinates: about 0.0064° east and 0.0063° north of the GCJ-02 one
        assertEquals(116.3964, at.getDouble("lng"), 1e-4);
        assertEquals(39.9063, at.getDouble("lat"), 1e-4);
        // The document does not exist on the server, so the PDF dialog shows the failure text.
        // Closing it still reports the reading period with the four ids as strings.
        page("documentURL", "{'documentURL':'" + TestBackend.start() + "/upload/none.pdf','materialType':'1','performId':'7','materialId':'8','detailRelId':'9'}");
        PdfDialog pdf = (PdfDialog) ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> "文件下载失败".equals(pdf.txt_progress.getText().toString()));
        click(pdf.findViewById(R.id.dialog_pdf_txt_close));
        assertEquals("javascript:addDocumentPeriod('{\"materialType\":\"1\",\"performId\":\"7\",\"materialId\":\"8\",\"detailRelId\":\"9\"}')", answer(pf));
        page("getDetailVersion", "");
        // The positive button of the version alert answers chooseType "1".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame(50);
        assertEquals("javascript:setDetailVersion('{\"chooseType\":\"1\"}')", answer(pf));
        click(pf.sign_list_txt);
        // Tapping the sign list asks the page for the member's sign page. The page's
        // setTeachingSignPage reply then opens the sign list dialog.
        assertEquals("javascript:getTeachingSignPage('{\"idNumber\":\"110101199001011234\"}')", answer(pf));
        page("setTeachingSignPage", "{'isSite':'1','list':[{'teachingName':'消防培训','signInDate':'09:00','signOutDate':'11:00','duration':'120','isMiddle':'0'}]}");
        SignListDialog signs = (SignListDialog) ShadowDialog.getLatestDialog();
        assertTrue(signs.isShowing());
    }

    @Test
    public void planSignature() {
        open();
        sign();
    }

    /** The page asks for a plan signature; the member signs on the pad the app opened and confirms. */
    void sign() {
        page("planSignMethod", "{'staffId':5,'planId':6}");
        // The signature pad is started as a plain activity, not for a result.
        Intent sign = shadowOf(main).getNextStartedActivity();
        HandWriteActivity pad = Robolectric.buildActivity(HandWriteActivity.class, sign).setup().get();
        long t = SystemClock.uptimeMillis();
        // One down-then-move stroke from (10,10) to (60,40) gives the pad something to save.
        pad.padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        click(pad, R.id.activity_hand_write_txt_ok);
        assertTrue(pad.isFinishing());
        // Confirming finishes the pad and sends the drawing as a base64 JPEG data URL, echoing
        // staffId 5 and planId 6.
        assertTrue(answer(pf).startsWith("javascript:updatePlanSignFuc('{\"planSign\":\"data:image/jpg;base64,"));
        assertTrue(answer(pf).endsWith("\",\"staffId\":5,\"planId\":6}')"));
    }

    @Test
    public void myCoursesAndCourseList() throws Exception {
        open();
        MyStudyActivity mine = start(MyStudyActivity.class, null);
        TestBackend.waitFor(() -> mine.myCourseAdapter.getCount() == 2);
        TApplication.userBean.setAuthState(1);
        // Row position 2 of the member's two courses switches the tab's fragment to platform 2.
        clickRow(mine.mPullRefreshListView.getRefreshableView(), 2);
        TestBackend.waitFor(() -> answer(pf).contains("/platform/2/?idNumber="));
        PlatformCourseActivity courses = start(PlatformCourseActivity.class, null);
        TestBackend.waitFor(() -> courses.myCourseAdapter.getCount() == 2);
        // Row 1 of the course list opens the detail screen, whose own PlatformFragment is readied
        // on platform 1.
        clickRow(courses.mPullRefreshListView.getRefreshableView(), 1);
        Intent detail = shadowOf(courses).getNextStartedActivity();
        assertEquals(PlatformDetailCourseActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<PlatformDetailCourseActivity> screen = Robolectric.buildActivity(PlatformDetailCourseActivity.class, detail).setup();
        PlatformFragment course = ready(screen.get().platformFragment, "/platform/1/");
        page(course, "getPhotoByH5", "");
        takePhoto();
        // The camera choice in the photo view starts request code 10. A RESULT_OK with null data
        // is then sent to the page as a base64 JPEG.
        click(course.mTakePhotoView.getContentView().findViewById(R.id.view_take_photo_txt_camera));
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(10, camera.requestCode);
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        frame(50);
        assertTrue(answer(course).startsWith("javascript:setPhotoByH5('{\"photo\":\"data:image/jpg;base64,"));
        // The detail screen is torn down, so `sign` runs against the tab screen's fragment again.
        screen.pause().stop().destroy();
        sign();
    }

    @Test
    public void examCheckRetryOpensTheCheckAgain() {
        open();
        page("submitFromWeb", "");
        click(pf.txt_takePhoto);
        web(pf).setCanGoBack(true);
        // Back while the exam photo check is open answers 'cancel' and releases cameraHelper.
        pf.toolbarLeftBack(false);
        frame(50);
        assertEquals("javascript:callJsFunction('cancel')", answer(pf));
        assertEquals(null, pf.cameraHelper);
        page("authFailForExam", "");
        // The retry button of the exam-failure alert reopens layout state 3, and the photo button
        // opens the camera again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame(50);
        assertEquals(3, pf.currentLayoutState);
        click(pf.txt_takePhoto);
        assertTrue(pf.cameraHelper.mCamera != null);
    }

    @Test
    public void courseListTakesAFailedOrEmptyPageBackAndShowsNoOldRows() {
        ContentJobsTest.member("11");
        PlatformCourseActivity courses = start(PlatformCourseActivity.class, null);
        TestBackend.waitFor(() -> courses.myCourseAdapter.getCount() == 2);
        // When a further page has no rows, the app shows the no-more toast and keeps pageIndex at
        // 1.
        courses.onPullUpToRefresh(null);
        waitToast("没有更多了");
        assertEquals(1, courses.pageIndex);
        // An unknown memberId makes the server answer with an error, and pageIndex still stays at
        // 1.
        TApplication.userBean.setMemberId(-1);
        courses.onPullUpToRefresh(null);
        waitToast("用户不存在");
        assertEquals(1, courses.pageIndex);
        // Clearing toasts means the wait below sees a new toast, not the identical one shown
        // before.
        org.robolectric.shadows.ShadowToast.reset();
        courses.onPullDownToRefresh(null);
        waitToast("用户不存在");
        // A failed pull-down refresh leaves the adapter empty instead of showing the earlier rows.
        assertEquals(0, courses.myCourseAdapter.getCount());
    }
}
