/*
 * Shows one image cell per certificate and reports clicks to the screen through
 * TakePhotoInterface, passing the row position. Rows with an image show it through Glide; empty
 * rows show the placeholder.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.UploadCertificateBean;
import com.qualetix.yianpei.interfaces.TakePhotoInterface;
import com.zalnolor.baseproject.adapter.BaseMyAdapter;

import java.util.ArrayList;

/**
 * 证件列表：有图片的行显示图片，点击任一行拍照
 */
public class UploadCertificateAdapter extends BaseMyAdapter {
    /**
     * Optional; when it is unset, clicks on images do nothing.
     */
    private TakePhotoInterface takePhotoInterface;

    public UploadCertificateAdapter(Context mContext, ArrayList<UploadCertificateBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    public void setTakePhotoListener(TakePhotoInterface takePhotoInterface) {
        this.takePhotoInterface = takePhotoInterface;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        ImageView img = convertView.findViewById(R.id.item_upload_certificate_img);
        String imageUrl = ((UploadCertificateBean) mList.get(position)).getImageUrl();
        // Relies on the bean's imageUrl defaulting to an empty string; a null value here would
        // throw.
        if (imageUrl.isEmpty()) {
            img.setImageResource(R.mipmap.icon_photo);
        } else {
            Glide.with(mContext).load(imageUrl).into(img);
        }
        // Set again on every bind so that a recycled view reports the position it now shows, not
        // the one it was created for.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takePhotoInterface != null) {
                    takePhotoInterface.toTakePhoto(position);
                }
            }
        });
        return convertView;
    }
}
