package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualetix.yianpei.bean.AdvertisingBean;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * 学习页轮播图：每页显示AdvertisingBean的图片地址
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<AdvertisingBean> {
    private final Context context;

    public BannerImageAdapter(ArrayList<AdvertisingBean> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, AdvertisingBean data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data.getImgUrl()).into(holder.imageView);
    }
}
