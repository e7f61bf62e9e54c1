// A stand-in for the vendor liveness-detection screen (the vendor SDK is not part of this project): it shows the
// front camera, takes one picture on tap and returns it as base64 (no data: prefix) in the extra "faceLive_base64"
// with RESULT_OK. Back returns RESULT_CANCELED.
package com.qualetix.yianpei.activities;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.utils.CameraHelper;

/**
 * 活体检测页面
 */
public class FaceLivenessExpActivity extends BaseActivity {
    public CameraHelper cameraHelper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_face_liveness_exp;
    }

    @Override
    public void findViews() {
        cameraHelper = new CameraHelper.Builder().previewOn(findViewById(R.id.activity_face_liveness_texture))
                .previewViewSize(new Point(3, 4)).specificCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .rotation(getWindowManager().getDefaultDisplay().getRotation()).build();
        cameraHelper.init();
    }

    @Override
    public void initGetData() {
    }

    @Override
    public void init() {
    }

    @Override
    public void widgetListener() {
        findViewById(R.id.activity_face_liveness_txt_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraHelper.mCamera == null) {
                    ToastUtil.showToast(FaceLivenessExpActivity.this, "相机打开失败");
                    return;
                }
                cameraHelper.mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        setResult(RESULT_OK, new Intent().putExtra("faceLive_base64", Base64.encodeToString(data, Base64.NO_WRAP)));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraHelper.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraHelper.release();
    }
}
