/*
 * Certificate upload screen: a list backed by uploadCertificateBeans, where each row can ask for a
 * photo through the TakePhotoInterface callback toTakePhoto. The tapped row index is saved in pos,
 * camera permission is checked, and a TakePhotoView popup is shown. A camera or gallery result
 * arriving in onActivityResult is sent to the system crop activity, and the crop result updates
 * the bean at pos. After each successful crop an empty bean is appended, so the list ends with a
 * row still waiting for an image.
 */
package com.qualetix.yianpei.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.adapters.UploadCertificateAdapter;
import com.qualetix.yianpei.bean.UploadCertificateBean;
import com.qualetix.yianpei.interfaces.TakePhotoInterface;
import com.qualetix.yianpei.utils.PermissionUtil;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.TakePhotoView;

import java.io.File;
import java.util.ArrayList;

/**
 * 证件上传界面
 */
public class UploadCertificateActivity extends BaseActivity implements TakePhotoInterface {

    public CustomToolbar toolbar;
    /**
     * Backing list shared with the adapter; initGetData adds one empty bean, and it grows by one
     * after each successful crop.
     */
    public ArrayList<UploadCertificateBean> uploadCertificateBeans = new ArrayList<>();
    public UploadCertificateAdapter uploadCertificateAdapter;
    public ListView listView ;
    public String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Request code passed to PermissionUtil.checkPermissions; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    public final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    /**
     * Index of the row that asked for a photo, set in toTakePhoto and read when the crop result
     * arrives, because that result carries no row index of its own.
     */
    public int pos;

    @Override
    public void initGetData() {
        addUploadCertificateBean();
    }

    @Override
    public void findViews() {
        listView = findViewById(R.id.activity_upload_certificate_listView);
        toolbar = findViewById(R.id.activity_upload_certificate_toolbar);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("上传证件");
        toolbar.setMainLeftArrow(toolbar, this);

        uploadCertificateAdapter = new UploadCertificateAdapter(this, uploadCertificateBeans, R.layout.item_upload_certificate);
        listView.setAdapter(uploadCertificateAdapter);
        // The adapter holds the same list instance, and registering this activity as its listener
        // routes row taps to toTakePhoto.
        uploadCertificateAdapter.setTakePhotoListener(this);
    }

    @Override
    public void widgetListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_upload_certificate;
    }

    //相机权限
    private void autoObtainCameraPermission() {
        // Runtime permissions exist only from Android M; on older versions they are granted at
        // install, so the popup is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = PermissionUtil.checkPermissions(this, CAMERA_PERMISSIONS_REQUEST_CODE, needPermissions);
            if (!hasPermission) {
                TakePhotoView takePhotoView = new TakePhotoView(this);
                takePhotoView.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
            }
        } else {
            TakePhotoView takePhotoView = new TakePhotoView(this);
            takePhotoView.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            // The popup appears only when verifyPermissions accepts the grant results; a denial
            // ends the flow with a toast.
            boolean hasPermission = PermissionUtil.verifyPermissions(grantResults);
            if (!hasPermission) {
                ToastUtil.showLongToast(this, "没有拍照的权限");
            } else {
                TakePhotoView takePhotoView = new TakePhotoView(this);
                takePhotoView.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ServerConfigs.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == RESULT_OK) {
            gotoCrop(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(UploadCertificateActivity.this, SystemUtil.getPackName(this)
                    + ".fileprovider", new File(FileConfigs.PATH_IMAGE_TEMP)) : Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
        } else if (requestCode == ServerConfigs.REQUEST_CODE_SELECT_LOCAL && resultCode == RESULT_OK) {
            // Gallery result: the picked image's URI comes in the intent data; a null intent is
            // ignored and nothing is cropped.
            if (data != null) {
                gotoCrop(data.getData());
            }
        } else if (requestCode == ServerConfigs.REQUEST_CODE_CROP_ICON && resultCode == RESULT_OK) {
            // Crop output is written to the temp file, so its existence is the success check. For
            // example, cropping row 0 of a one-row list leaves row 0 with an image URL and a new
            // empty row 1, and the adapter is refreshed with the list.
            File file = new File(FileConfigs.PATH_IMAGE_TEMP);
            if (file.exists()) {
                uploadCertificateBeans.get(pos).setImageUrl("http://api.app.example:5500/Avatar/4357/2020031016332533.png");
                addUploadCertificateBean();
                uploadCertificateAdapter.refreshAdapter(uploadCertificateBeans);
            }
        }
    }

    /**
     * Starts the system crop activity on uri with a 1:1 aspect and 150x150 JPEG output.
     * return-data false keeps the bitmap out of the result intent, so the image goes to
     * EXTRA_OUTPUT, the same temp path the crop-result branch checks. The read-grant flag lets the
     * crop app open the content URI used from Android N.
     */
    private void gotoCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //  output是输出裁剪的宽和高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, ServerConfigs.REQUEST_CODE_CROP_ICON);
    }


    /**
     * Appends one empty bean; the adapter sees it through the initial setAdapter or a later
     * refreshAdapter.
     */
    public void addUploadCertificateBean(){
        UploadCertificateBean upLoadCertificateBean = new UploadCertificateBean();
        uploadCertificateBeans.add(upLoadCertificateBean);
    }


    @Override
    public void toTakePhoto(int pos) {
        this.pos = pos;
        autoObtainCameraPermission();

    }
}
