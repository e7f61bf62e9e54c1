/*
 * Wraps the legacy android.hardware.Camera for a preview shown on a TextureView. Create it with
 * Builder, call init to hook the TextureView's surface callbacks, then call start to open and
 * configure the camera; each preview frame then goes to the CameraListener as NV21 bytes. The
 * preview texture is attached in start if the surface already exists, or later in
 * onSurfaceTextureAvailable. Destroying the surface releases the camera. start, release and
 * onSurfaceTextureAvailable are synchronized on the helper and use mCamera as the open-or-closed
 * marker.
 */
package com.qualetix.yianpei.utils;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import com.qualetix.yianpei.interfaces.CameraListener;

import java.util.List;

/**
 * 相机（android.hardware.Camera）：在TextureView上预览，NV21帧交给CameraListener
 */
public class CameraHelper implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {
    /**
     * Null while closed. start returns early when it is non-null, and release returns early when
     * it is null, so repeated calls of either do nothing.
     */
    public Camera mCamera;
    public int mCameraId;
    public Point previewViewSize;
    public View previewDisplayView;
    /**
     * May be null; start then passes the CAMERA_FACING_FRONT constant as the camera id.
     */
    public Integer specificCameraId;
    public CameraListener cameraListener;
    public boolean isMirror;
    /**
     * Counted in quarter turns; getCameraOri multiplies it by 90.
     */
    public int rotation;

    private CameraHelper(Builder builder) {
        previewViewSize = builder.previewViewSize;
        previewDisplayView = builder.previewDisplayView;
        specificCameraId = builder.specificCameraId;
        cameraListener = builder.cameraListener;
        isMirror = builder.isMirror;
        rotation = builder.rotation;
    }

    /**
     * Views that are not TextureViews get no surface listener, so start never attaches a preview
     * target to them.
     */
    public void init() {
        if (previewDisplayView instanceof TextureView) {
            ((TextureView) previewDisplayView).setSurfaceTextureListener(this);
        }
    }

    public synchronized void start() {
        if (mCamera != null) {
            return;
        }
        mCameraId = specificCameraId != null ? specificCameraId : Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            mCamera = Camera.open(mCameraId);
            int displayOrientation = getCameraOri();
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // Without a usable view size or a list of supported sizes, the preview keeps the
            // camera's default size.
            Camera.Size size = getBestSupportedSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            mCamera.setParameters(parameters);
            // If the surface is not ready yet, the preview starts without a texture and
            // onSurfaceTextureAvailable attaches it later.
            if (previewDisplayView instanceof TextureView && ((TextureView) previewDisplayView).getSurfaceTexture() != null) {
                mCamera.setPreviewTexture(((TextureView) previewDisplayView).getSurfaceTexture());
            }
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    public synchronized void release() {
        if (mCamera == null) {
            return;
        }
        // The callback is cleared before stopping, so no frame reaches the listener once teardown
        // has begun.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    /**
     * Front camera with sensor orientation 270 and rotation 1: degrees is 90, (270+90)%360 is 0,
     * and the result is 0. Back camera with orientation 90 and rotation 0: the result is 90. The
     * front case is negated because its preview is mirrored.
     */
    private int getCameraOri() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 宽高比最接近预览控件的尺寸
     */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes) {
        // A view of 1080x1920 gives a ratio of about 1.78. Of the sizes 640x480 (1.33) and
        // 1280x720 (1.78), 1280x720 wins. The strict < keeps the earlier size on a tie.
        if (sizes == null || sizes.isEmpty() || previewViewSize == null || previewViewSize.x == 0 || previewViewSize.y == 0) {
            return null;
        }
        float ratio = (float) Math.max(previewViewSize.x, previewViewSize.y) / Math.min(previewViewSize.x, previewViewSize.y);
        Camera.Size best = sizes.get(0);
        for (Camera.Size s : sizes) {
            if (Math.abs((float) s.width / s.height - ratio) < Math.abs((float) best.width / best.height - ratio)) {
                best = s;
            }
        }
        return best;
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        if (cameraListener != null) {
            cameraListener.onPreview(nv21, camera);
        }
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(surface);
                mCamera.startPreview();
            } catch (Exception e) {
                if (cameraListener != null) {
                    cameraListener.onCameraError(e);
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the surface itself; the camera is closed before
     * that.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Options that are not set stay null, false or 0. build copies them once, so later builder
     * calls do not affect helpers already built.
     */
    public static final class Builder {
        private Point previewViewSize;
        private View previewDisplayView;
        private Integer specificCameraId;
        private CameraListener cameraListener;
        private boolean isMirror;
        private int rotation;

        public Builder previewViewSize(Point val) {
            previewViewSize = val;
            return this;
        }

        public Builder rotation(int val) {
            rotation = val;
            return this;
        }

        public Builder specificCameraId(Integer val) {
            specificCameraId = val;
            return this;
        }

        public Builder isMirror(boolean val) {
            isMirror = val;
            return this;
        }

        public Builder previewOn(View val) {
            previewDisplayView = val;
            return this;
        }

        public Builder cameraListener(CameraListener val) {
            cameraListener = val;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
