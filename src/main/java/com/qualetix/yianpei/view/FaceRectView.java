/*
 * A View with no drawing of its own; clearFaceInfo only requests a redraw, and postInvalidate
 * allows calling it off the UI thread.
 */
package com.qualetix.yianpei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在相机预览上的人脸框层
 */
public class FaceRectView extends View {
    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearFaceInfo() {
        postInvalidate();
    }
}
