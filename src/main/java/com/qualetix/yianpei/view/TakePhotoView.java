/*
 * Popup sheet with camera, album and cancel actions. Any tap dismisses it. The camera action
 * starts the system capture activity, which writes to the fixed temporary image path; the album
 * action opens an image picker. The host activity receives each result in onActivityResult under
 * the matching request code.
 */
package com.qualetix.yianpei.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.base.BasePopupWindow;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.util.SystemUtil;

import java.io.File;

/**
 * 选择头像/证件图片：拍照（结果10，图片在FileConfigs.PATH_IMAGE_TEMP）、相册（结果11）、取消
 */
public class TakePhotoView extends BasePopupWindow implements View.OnClickListener {
    public Activity activity;

    public TakePhotoView(Activity activity) {
        this.activity = activity;
        // Inflated with no parent because the popup window itself holds the view.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.view_take_photo, null));
        // Runs after setContentView, since widgetListener looks up the buttons inside the content
        // view.
        setPopConfig();
        widgetListener();
    }

    @Override
    public void widgetListener() {
        getContentView().findViewById(R.id.view_take_photo_txt_camera).setOnClickListener(this);
        getContentView().findViewById(R.id.view_take_photo_txt_album).setOnClickListener(this);
        getContentView().findViewById(R.id.view_take_photo_txt_cancel).setOnClickListener(this);
    }

    @Override
    public void setPopConfig() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a transparent background lets a tap outside
        // or the back key dismiss the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before any branch means cancel needs no handling of its own.
        dismiss();
        if (v.getId() == R.id.view_take_photo_txt_camera) {
            File file = new File(FileConfigs.PATH_IMAGE_TEMP);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, SystemUtil.getPackName(activity) + ".fileprovider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write the photo into the provider URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // With EXTRA_OUTPUT set, the photo is saved to that file rather than returned in the
            // result data.
            activity.startActivityForResult(intent, ServerConfigs.REQUEST_CODE_SELECT_PHOTOGRAPH);
        } else if (v.getId() == R.id.view_take_photo_txt_album) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, ServerConfigs.REQUEST_CODE_SELECT_LOCAL);
        }
    }
}
