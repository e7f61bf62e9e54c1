/*
 * Tests real-name certification and certificate upload under Robolectric against TestBackend.
 * Before each test, camera and storage permissions are granted and a small JPEG is written to
 * FileConfigs.PATH_IMAGE_TEMP, so onActivityResult can be called directly without a camera.
 * Background steps are awaited with TestBackend.waitFor on the fields the activities fill in.
 */
package com.qualetix.yianpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.qualetix.yianpei.activities.CertificationNewActivity;
import com.qualetix.yianpei.activities.CertificationNewNextActivity;
import com.qualetix.yianpei.activities.UploadCertificateActivity;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.filter.BroadcastFilters;
import com.zalnolor.baseproject.config.FileConfigs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** Real-name certification (ID pictures, recognition, next step and submit) and certificate upload. */
public class CertificationTest extends AccountsTestBase {

    @Before
    public void cameraAllowedAndPhotoTaken() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        takePhoto();
    }

    @Test
    public void idPicturesAreRecognisedUploadedAndLeadToTheNextStep() {
        signIn(register("320102199001010301"));
        CertificationNewActivity a = start(CertificationNewActivity.class, null);
        // Pressing next before any ID picture is uploaded only shows a toast.
        click(a, R.id.next_step_btn);
        assertEquals("请上传身份证信息并核对无误后操作", toast());
        click(a, R.id.shenfenzheng_front_camera_img);
        // The front camera click starts an activity for result whose contentType extra is
        // IDCardFront.
        assertEquals("IDCardFront", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("contentType"));
        // Request code 11 delivers the picture. Recognition runs in the background, so the test
        // waits for zPicPath to be filled.
        a.onActivityResult(11, Activity.RESULT_OK, new Intent());
        TestBackend.waitFor(() -> !a.zPicPath.isEmpty());
        assertEquals("姓名：张三", a.nameTxt.getText().toString());
        // After recognition the user's ID number must match the one registered.
        assertEquals("320102199001010301", TApplication.userBean.getIdNumber());
        click(a, R.id.shenfenzheng_back_img);
        a.onActivityResult(11, Activity.RESULT_OK, new Intent());
        TestBackend.waitFor(() -> !a.fPicPath.isEmpty());
        click(a, R.id.next_step_btn);
        waitStarted(a, CertificationNewNextActivity.class);
        // Moving on to the next step finishes this screen.
        assertTrue(a.isFinishing());
    }

    /** Picks the given item of each list dialog shown, level by level, until the choice is made. */
    private static void pick(int item, BooleanSupplier chosen) {
        while (true) {
            // The loop waits for either the choice or a new list dialog, and clicks a dialog only
            // while the choice is still unmade.
            TestBackend.waitFor(() -> chosen.getAsBoolean() || ShadowAlertDialog.getLatestAlertDialog() != null);
            if (chosen.getAsBoolean()) return;
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            // Resetting forgets the dialog just taken, so the next pass waits for the following
            // level instead of clicking this one again.
            ShadowAlertDialog.reset();
            shadowOf(list).clickOnItem(item);
        }
    }

    @Test
    public void nextStepSubmitsTheCertification() {
        UserBean user = signIn(register("320102199001010312"));
        Uri photo = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
        // Both ID picture URLs are set by uploading the temp photo directly, which skips
        // recognition.
        user.setIDcard_front_photoUrl((String) UserBiz.uploadBase64("" + user.getMemberId(), photo).getData());
        user.setIDcard_back_photoUrl((String) UserBiz.uploadBase64("" + user.getMemberId(), photo).getData());
        user.setAddress("南京市玄武区1号");
        CertificationNewNextActivity a = start(CertificationNewNextActivity.class, null);
        // Name and sex are filled in from the signed-in user.
        assertEquals("张三", a.etPersonName.getText().toString());
        assertEquals("男", a.et_sex.getText().toString());
        click(a, R.id.activity_certification_llayout_summit);
        // Submitting before region, industry and photo are filled only shows a toast.
        assertEquals("请将信息填写完整后提交", toast());
        click(a, R.id.activity_certification_et_region);
        // Region and industry take the first item at each level until areaId or category is set.
        pick(0, () -> !a.areaId.isEmpty());
        assertFalse(a.et_region.getText().toString().isEmpty());
        click(a, R.id.activity_certification_et_industrial);
        pick(0, () -> !a.category.isEmpty());
        click(a, R.id.activity_certification_et_sex);
        // Item 1 of the sex list sets sex to "2" and shows 女.
        pick(1, () -> a.sex.equals("2"));
        assertEquals("女", a.et_sex.getText().toString());
        // Request code 10 delivers the certification photo from the temp file, and the test waits
        // for photoPath to be filled after the upload.
        a.onActivityResult(10, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> !a.photoPath.isEmpty());
        click(a, R.id.activity_certification_llayout_summit);
        waitToast("提交成功，请等待审核");
        assertTrue(a.isFinishing());
        // The broadcast at index 1 must be BACK_TO_HOME_MINE_TAB, and the backend must then report
        // auth state 1 for the member.
        assertEquals(BroadcastFilters.BACK_TO_HOME_MINE_TAB, shadowOf(app()).getBroadcastIntents().get(1).getAction());
        assertEquals(1, ((UserBean) UserBiz.getUserInfo("" + user.getMemberId()).getData()).getAuthState());
    }

    @Test
    public void certificatePhotoFillsItsRowAndAddsAnother() {
        UploadCertificateActivity a = start(UploadCertificateActivity.class, null);
        // Runs without signing in. The list starts with a single row.
        assertEquals(1, a.listView.getAdapter().getCount());
        a.listView.getAdapter().getView(0, null, a.listView).findViewById(R.id.item_upload_certificate_img).performClick();
        // Clicking a row's image stores its position in pos. Request code 12 then fills that row
        // and adds another, so the count goes from 1 to 2.
        assertEquals(0, a.pos);
        a.onActivityResult(12, Activity.RESULT_OK, null);
        assertEquals(2, a.listView.getAdapter().getCount());
    }

    @Test
    public void recognitionAnsweredAfterTheScreenIsGoneTouchesNothing() {
        signIn(register("320102199001010391"));
        ActivityController<CertificationNewActivity> c = Robolectric.buildActivity(CertificationNewActivity.class).setup();
        click(c.get(), R.id.shenfenzheng_front_camera_img);
        // holdRequests keeps the request threads busy, so the recognition request cannot answer
        // before the activity is destroyed.
        CountDownLatch hold = holdRequests();
        c.get().onActivityResult(11, Activity.RESULT_OK, new Intent());
        c.destroy();
        hold.countDown();
        waitRequests();
        // Once released, the answer reaches a destroyed activity and must leave zPicPath empty.
        assertEquals("", c.get().zPicPath);
    }
}
