/*
 * Callbacks from a camera wrapper: camera opened (with display orientation and mirror flag), each
 * NV21 preview frame, camera closed, errors, and configuration changes.
 */
package com.qualetix.yianpei.interfaces;

import android.hardware.Camera;

/**
 * CameraHelper的相机回调
 */
public interface CameraListener {
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
