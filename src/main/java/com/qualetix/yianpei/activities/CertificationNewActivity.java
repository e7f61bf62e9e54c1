/*
 * Lets the user photograph the front and back of an ID card, reads the card details from the
 * front, and uploads both pictures, then opens the next step once both uploads have returned a
 * path. A tap sets the static imgType and, after a permission check, starts CameraActivity, which
 * writes to the shared temp file. onActivityResult builds a Uri for that file. It sends a front
 * picture to recognition first and uploads only after recognition succeeds, while any other
 * picture is uploaded directly. Task callbacks post messages to handler, which writes results into
 * TApplication.userBean and the view fields. Each picture's result is routed by whatever imgType
 * holds when the message arrives. A single imageWaittingDialog is shared by recognition and
 * upload.
 */
package com.qualetix.yianpei.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gamerole.orcameralib.CameraActivity;
import com.zalnolor.baseproject.activity.BaseImageActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.ShenfenIDMessageBean;
import com.qualetix.yianpei.biz.UserBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.utils.PermissionUtil;
import com.qualetix.yianpei.utils.TextUtil;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.TakePhotoView;

import java.io.File;

public class CertificationNewActivity extends BaseImageActivity {

    @BindView(R.id.activity_certification_toolbar)
    public CustomToolbar toolbar;
    @BindView(R.id.shenfenzheng_front_img)
    public ImageView shenfenzhengFrontImg;
    @BindView(R.id.shenfenzheng_front_camera_img)
    public ImageView shenfenzhengFrontCameraImg;
    @BindView(R.id.shenfenzheng_back_img)
    public ImageView shenfenzhengBackImg;
    @BindView(R.id.shenfenzheng_back_camera_img)
    public ImageView shenfenzhengBackCameraImg;
    @BindView(R.id.name_txt)
    public TextView nameTxt;
    @BindView(R.id.shenfenzheng_num_txt)
    public TextView shenfenzhengNumTxt;
    @BindView(R.id.next_step_btn)
    public Button nextStepBtn;
    /**
     * Set in findViews and released in onDestroy; the bound view fields are null until bind runs.
     */
    public Unbinder unbinder;
    public ProgressDialog waittingDialog;
    /**
     * Shared by recognition and upload; uploadBase64 replaces it with a new dialog on every call,
     * while getMemberInfoByImage reuses whatever instance is here.
     */
    public ProgressDialog imageWaittingDialog;

    public String memberID = "";
    /**
     * Latest picture Uri, kept on the activity so that the PIC_INFO_SECCUSS branch can upload the
     * same front picture after recognition.
     */
    public Uri uri;
    /**
     * Static, so it is shared by every instance; it is set on each tap and read again in
     * onActivityResult and handleMessage, so it always reflects the most recent tap.
     */
    public static int imgType;//2是身份证正面，3是身份证反面

    /**
     * Both paths hold the server-relative path returned by upload and are filled only in the
     * UPLOAD_PIC_SECCUSS branch; the next step unlocks once both are non-empty.
     */
    public String zPicPath = "";//身份证正面url
    public String fPicPath = "";//身份证反面url

    /**
     * Checked together with request code 3 before either camera launch.
     */
    public String[] needPermissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;


    @Override
    public int getContentViewId() {
        return R.layout.activity_certification_new;
    }


    @Override
    public void findViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void init() {
        toolbar.setMainTitleWithWhite("实名认证");
        toolbar.setMainLeftArrowWithWhite(toolbar, this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.tou));

    }

    @Override
    public void initGetData() {
        // Read once here and passed as the first argument of every uploadBase64 call.
        memberID = String.valueOf(TApplication.userBean.getMemberId());
    }

    @Override
    public void widgetListener() {

    }

    /**
     * Message codes handled by handler; CAN_CERTIFICATION is accepted but does nothing.
     */
    public final int UPLOAD_PIC_SECCUSS = 4;
    public final int PIC_INFO_SECCUSS = 6;
    public final int CAN_CERTIFICATION = 5;

    /**
     * Set to true only in the upload branch of handler and never reset here, so it stays true for
     * the rest of this activity's life.
     */
    public boolean isCanCertification = false;//是否可以去完善认证信息
    /**
     * Task callbacks post here so views and dialogs are changed on the thread that created the
     * activity. Messages that arrive after the activity is destroyed are dropped.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) return;
            switch (msg.what) {
                case UPLOAD_PIC_SECCUSS:
                    String path = (String) msg.obj;

                    // The preview URL is the server base plus the relative path, e.g.
                    // SHOW_PHOTO_URL + "a/b.jpg"; only the relative path is stored.
                    String picUrl = com.zalnolor.baseproject.config.ServerConfigs.SHOW_PHOTO_URL+path;
                    // Routed by the current imgType, not by anything carried in the message.
                    if (imgType == 2){
                        zPicPath = path;
                        TApplication.userBean.setIDcard_front_photoUrl(path);
                        Glide.with(CertificationNewActivity.this).load(picUrl).into(shenfenzhengFrontImg);
                        shenfenzhengFrontCameraImg.setVisibility(View.INVISIBLE);
                    }else if (imgType == 3){
                        fPicPath = path;
                        TApplication.userBean.setIDcard_back_photoUrl(path);
                        Glide.with(CertificationNewActivity.this).load(picUrl).into(shenfenzhengBackImg);
                        shenfenzhengBackCameraImg.setVisibility(View.INVISIBLE);
                    }
                    // Example: after the front upload, zPicPath is set and fPicPath is still
                    // empty, so nothing changes; after the back upload both are set, the flag
                    // turns on and the button turns blue.
                    if (!TextUtil.isEmpty(zPicPath) && !TextUtil.isEmpty(fPicPath)){
                        isCanCertification = true;
                        nextStepBtn.setBackgroundResource(R.drawable.bg_button_blue);
                    }
                    if (imageWaittingDialog != null && imageWaittingDialog.isShowing()){
                        imageWaittingDialog.dismiss();
                    }
                    break;
                case PIC_INFO_SECCUSS:
                    ShenfenIDMessageBean shenfenIDMessageBean = (ShenfenIDMessageBean) msg.obj;
                    // The recognized fields go onto the application-wide user bean before the
                    // front picture is uploaded.
                    TApplication.userBean.setHead_IDcard_photo_base64(shenfenIDMessageBean.getPhoto());
                    TApplication.userBean.setIdNumber(shenfenIDMessageBean.getIdNumber());
                    TApplication.userBean.setName(shenfenIDMessageBean.getName());
                    TApplication.userBean.setAddress(shenfenIDMessageBean.getAddress());
                    TApplication.userBean.setSex(shenfenIDMessageBean.getSex());
                    nameTxt.setText("姓名："+shenfenIDMessageBean.getName());
                    shenfenzhengNumTxt.setText("身份证号："+shenfenIDMessageBean.getIdNumber());
                    // Closed before uploadBase64 opens its own "uploading" dialog, which replaces
                    // this field.
                    if (imageWaittingDialog.isShowing()){
                        imageWaittingDialog.dismiss();
                    }
                    // The front picture is uploaded only after recognition has produced an ID
                    // number, so zPicPath is set only on that path.
                    uploadBase64(memberID,uri);

                    break;
                case CAN_CERTIFICATION:

                    break;
            }
        }


    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10 and 11 are handled the same way; the picture is always read from
        // FileConfigs.PATH_IMAGE_TEMP, not from the returned Intent.
        if (requestCode == 10 && resultCode == RESULT_OK) {

            // From Android 7.0, a content Uri from FileProvider is used instead of a file Uri; its
            // authority is the package name plus ".fileprovider" and must match a provider
            // declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(CertificationNewActivity.this, SystemUtil.getPackName(this) + ".fileprovider", new File(FileConfigs.PATH_IMAGE_TEMP));
            } else {
                uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
            }

            // Front pictures (imgType 2) go through recognition; every other value is uploaded
            // directly.
            if (imgType == 2){
                getMemberInfoByImage(uri,"front");
            }else {
                uploadBase64(memberID,uri);
            }
        }else if (requestCode == 11 && resultCode == RESULT_OK) {
            // For code 11, a null result Intent ends here with no upload, even if the picture file
            // was written.
            if (data != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(CertificationNewActivity.this, SystemUtil.getPackName(this) + ".fileprovider", new File(FileConfigs.PATH_IMAGE_TEMP));
                } else {
                    uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
                }

                if (imgType == 2){
                    getMemberInfoByImage(uri,"front");
                }else {
                    uploadBase64(memberID,uri);
                }

            }

        }else if (requestCode == 12 && resultCode == RESULT_OK) {
            File file = new File(FileConfigs.PATH_IMAGE_TEMP);

            if (file.exists()) {
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null; handleMessage checks isDestroyed, so late
        // messages never reach them.
        unbinder.unbind();
        if (imageWaittingDialog != null) {
            imageWaittingDialog.dismiss();
        }
    }

    @OnClick({R.id.shenfenzheng_front_img, R.id.shenfenzheng_back_img, R.id.shenfenzheng_front_camera_img, R.id.shenfenzheng_back_camera_img, R.id.next_step_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shenfenzheng_front_img:
            case R.id.shenfenzheng_front_camera_img:
                // imgType must be set before the camera starts, because the result is routed by
                // it.
                imgType = 2;
                takePermission(1);
                break;
            case R.id.shenfenzheng_back_img:
            case R.id.shenfenzheng_back_camera_img:
                imgType = 3;
                takePermission(2);
                break;
            case R.id.next_step_btn:
                // The blue background only signals state; this flag is what actually allows moving
                // on.
                if (isCanCertification) {
                    startActivity(new Intent(CertificationNewActivity.this, CertificationNewNextActivity.class));
                    // Finishing removes this screen, so going back from the next step does not
                    // return here.
                    finish();
                }else {
                    ToastUtil.showToast(this,"请上传身份证信息并核对无误后操作");
                }
                break;
        }
    }

    /**
     * 上传身份证照片
     */
    private void uploadBase64(final String memberId, final Uri uri) {
        // ProgressDialog.show already displays the dialog, and the false cancelable argument stops
        // the user from closing it by hand.
        imageWaittingDialog = ProgressDialog.show(this, null, "图片上传中...", true, false);
        imageWaittingDialog.show();
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return UserBiz.uploadBase64(memberId, uri);
            }

            @Override
            public void onSuccess(ResponseBean result) {
                // The cast assumes upload returns a String path in getData.
                String path = (String) result.getData();
                // An empty path sends no message, so neither the image nor the next-step state
                // changes; the dialog is closed so the picture can be taken again.
                if (!TextUtils.isEmpty(path)){
                    Message msg = new Message();
                    msg.what = UPLOAD_PIC_SECCUSS;
                    msg.obj = path;
                    // Posted to handler so that the image, the field and the button are updated in
                    // handleMessage.
                    handler.sendMessage(msg);
                }else if (imageWaittingDialog.isShowing()){
                    imageWaittingDialog.dismiss();
                }
            }

            @Override
            public void onFail(ResponseBean errorResponseBean) {
                ToastUtil.showLongToast(CertificationNewActivity.this, errorResponseBean.getMessage());
                if (imageWaittingDialog != null && imageWaittingDialog.isShowing()){
                    imageWaittingDialog.dismiss();
                }
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(CertificationNewActivity.this);
            }
        });
    }


    /**
     * 获取图片中的身份证信息
     */
    private void getMemberInfoByImage(final Uri uri,final String side) {
        // An existing dialog is only shown again and keeps the message it was created with, which
        // may be the upload text from an earlier call.
        if (imageWaittingDialog == null){
            imageWaittingDialog = ProgressDialog.show(this, null, "信息识别中...", true, false);
        }else {
            imageWaittingDialog.show();
        }

        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return UserBiz.getMemberInfoByImage(uri, side);
            }

            @Override
            public void onSuccess(ResponseBean result) {
                ShenfenIDMessageBean message = (ShenfenIDMessageBean) result.getData();
                // Recognition counts as successful only when an ID number came back; otherwise the
                // dialog closes, a retry toast appears and nothing is uploaded.
                if (!TextUtil.isEmpty(message.getIdNumber())) {
                    Message msg = new Message();
                    msg.what = PIC_INFO_SECCUSS;
                    msg.obj = message;
                    handler.sendMessage(msg);
                }else {
                    if (imageWaittingDialog.isShowing()){
                        imageWaittingDialog.dismiss();
                    }
                    ToastUtil.showToast(CertificationNewActivity.this,"身份信息识别失败，请重新上传");
                }
            }

            @Override
            public void onFail(ResponseBean errorResponseBean) {
                ToastUtil.showLongToast(CertificationNewActivity.this, errorResponseBean.getMessage());
                if (imageWaittingDialog.isShowing()){
                    imageWaittingDialog.dismiss();
                }
            }

            @Override
            public void loginOut() {
                TApplication.loginOut(CertificationNewActivity.this);
            }
        });
    }

    //判断权限集合
    private void takePermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The camera starts only when PermissionUtil.checkPermissions returns false for these
            // permissions and request code 3.
            if (!PermissionUtil.checkPermissions(CertificationNewActivity.this, CAMERA_PERMISSIONS_REQUEST_CODE, needPermissions)) {
                switch (type){
                    case 1:
                        takePic_front();
                        break;
                    case 2:
                        takePic_back();
                        break;
                }
            }
        } else {
            // Before Android 6.0, permissions are granted at install time, so the camera starts at
            // once.
            switch (type) {
                case 1:
                    takePic_front();
                    break;
                case 2:
                    takePic_back();
                    break;
            }
        }
    }

    private void takePic(View view) {

        TakePhotoView takePhotoView = new TakePhotoView(CertificationNewActivity.this);
        takePhotoView.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void takePic_front() {
        Intent intent = new Intent(this, CameraActivity.class);
        // Both sides write to the same temp file, so each shot overwrites the last one; the Uri is
        // rebuilt from this path on every result.
        intent.putExtra("outputFilePath", FileConfigs.PATH_IMAGE_TEMP);
        intent.putExtra("contentType", "IDCardFront");
        // Handled by the code-11 branch of onActivityResult.
        startActivityForResult(intent, 11);
    }

    private void takePic_back() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileConfigs.PATH_IMAGE_TEMP);
        intent.putExtra("contentType", "IDCardBack");
        // The back uses the same request code as the front, so onActivityResult tells the sides
        // apart only by imgType.
        startActivityForResult(intent, 11);
    }


}
