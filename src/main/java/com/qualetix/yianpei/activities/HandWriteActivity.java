/*
 * Lets the user draw a signature with a finger and passes it to the web page held by
 * PlatformFragment. PadView collects every touch stroke in one Path and paints it. On OK the same
 * path is redrawn onto a white bitmap, prefixed as a data:image/jpg;base64 string, and wrapped in
 * one of three beans chosen by flags in the launch extras before being sent with a message code.
 * Clear empties the path, and OK is refused while the path holds no line.
 */
package com.qualetix.yianpei.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.ImagePlatformBean;
import com.qualetix.yianpei.bean.PlanSignBean;
import com.qualetix.yianpei.bean.UpdatePlanSignBean;
import com.qualetix.yianpei.bean.VehicleSignBean;
import com.qualetix.yianpei.fragment.PlatformFragment;
import com.qualetix.yianpei.utils.FileUtil;

/**
 * 手写签名：手指在签名板上书写，确定后把签名图片（data:image/jpg;base64,…）交给学习平台网页：
 * 计划签名(isJumpPlatformFragment)用updatePlanSignFuc(7)，隐患排查(platformGetPic_dangerCheck)用setDangerCheckSign(17)，
 * 其他签名(platformGetPic)用saveVehicle(11)
 */
public class HandWriteActivity extends BaseActivity {
    /**
     * Built in code in findViews and added to the frame layout; both click handlers and sendSign's
     * caller read its path.
     */
    public PadView padView;
    public Bundle bundle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hand_write;
    }

    @Override
    public void findViews() {
        padView = new PadView(this);
        ((FrameLayout) findViewById(R.id.activity_hand_write_flayout_pad)).addView(padView);
    }

    @Override
    public void initGetData() {
        // Falling back to an empty Bundle makes every getBoolean in sendSign return false, so a
        // launch without extras sends nothing instead of failing.
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
    }

    @Override
    public void init() {
    }

    @Override
    public void widgetListener() {
        findViewById(R.id.activity_hand_write_txt_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                padView.clear();
            }
        });
        findViewById(R.id.activity_hand_write_txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Path.isEmpty stays true until a stroke has at least one line segment, so a bare
                // tap, which adds only a moveTo, still counts as unsigned.
                if (padView.path.isEmpty()) {
                    ToastUtil.showToast(HandWriteActivity.this, "请先签名");
                    return;
                }
                // The signature goes out through PlatformFragment rather than setResult, and the
                // screen closes straight after.
                sendSign("data:image/jpg;base64," + FileUtil.imgToBase64(padView.getBitmap()));
                finish();
            }
        });
    }

    private void sendSign(String pic) {
        // The flags are checked in this order, so only the first one that is true is used; with
        // none set the picture is dropped.
        if (bundle.getBoolean("isJumpPlatformFragment")) {
            // When isJumpPlatformFragment is true, the extras must also hold a PlanSignBean under
            // this key; its staffId and planId are copied next to the picture.
            PlanSignBean planSignBean = (PlanSignBean) bundle.getSerializable(ResourceUtil.getString(this, R.string.bundle_plan_sign_bean_key));
            UpdatePlanSignBean updatePlanSignBean = new UpdatePlanSignBean();
            updatePlanSignBean.planSign = pic;
            updatePlanSignBean.staffId = planSignBean.staffId;
            updatePlanSignBean.planId = planSignBean.planId;
            // The receiver is whatever getInstance returns at this moment;
            // PlatformDetailCourseActivity swaps in its own fragment while it is open.
            PlatformFragment.getInstance().sendMessageToHTML(new Gson().toJson(updatePlanSignBean), 7);
        } else if (bundle.getBoolean("platformGetPic_dangerCheck")) {
            ImagePlatformBean imagePlatformBean = new ImagePlatformBean();
            imagePlatformBean.setPhoto(pic);
            PlatformFragment.getInstance().sendMessageToHTML(new Gson().toJson(imagePlatformBean), 17);
        } else if (bundle.getBoolean("platformGetPic")) {
            VehicleSignBean vehicleSignBean = new VehicleSignBean();
            vehicleSignBean.setVehicleSign(pic);
            PlatformFragment.getInstance().sendMessageToHTML(new Gson().toJson(vehicleSignBean), 11);
        }
    }

    /**
     * 签名板：白底黑色笔迹
     */
    public static class PadView extends View {
        /**
         * Holds every stroke drawn since the last clear, each starting with a moveTo; onDraw and
         * getBitmap both paint this one path.
         */
        public Path path = new Path();
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PadView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only DOWN and MOVE change the path; UP and any other action just trigger a redraw.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the MOVE events that follow are delivered
            // here.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        public void clear() {
            path.reset();
            invalidate();
        }

        public Bitmap getBitmap() {
            // Math.max(1, …) keeps createBitmap from getting a zero size, which it rejects. A view
            // that has not been laid out yet gives a 1×1 white image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bitmap does not include the view's white background, so it is filled here and
            // areas without ink come out white rather than transparent.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
