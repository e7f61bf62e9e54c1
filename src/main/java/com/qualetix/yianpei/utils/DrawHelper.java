/*
 * Holds, in public fields, the preview frame size, the canvas size, the camera display
 * orientation, the camera id and the mirror flag. It does no mapping itself;
 * cameraDisplayOrientation alone has a setter for replacing it later.
 */
package com.qualetix.yianpei.utils;

/**
 * 预览帧坐标与预览控件坐标的换算参数
 */
public class DrawHelper {
    public int previewWidth, previewHeight, canvasWidth, canvasHeight, cameraDisplayOrientation, cameraId;
    public boolean isMirror;

    public DrawHelper(int previewWidth, int previewHeight, int canvasWidth, int canvasHeight,
                      int cameraDisplayOrientation, int cameraId, boolean isMirror) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.cameraDisplayOrientation = cameraDisplayOrientation;
        this.cameraId = cameraId;
        this.isMirror = isMirror;
    }

    public void setCameraDisplayOrientation(int cameraDisplayOrientation) {
        this.cameraDisplayOrientation = cameraDisplayOrientation;
    }
}
