/*
 * Feeds a banner carousel with AdvertisingBean items. Each page loads the bean's image URL with
 * Glide into the holder's ImageView, cropped to fill it, and a tap starts WebActivity with the
 * bean's URL in the extra "banner_url".
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualetix.yianpei.activities.WebActivity;
import com.qualetix.yianpei.bean.AdvertisingBean;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

/**
 * 学习页轮播图：每页显示AdvertisingBean的图片地址，点击打开广告网页
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<AdvertisingBean> {
    private final Context context;

    public BannerImageAdapter(ArrayList<AdvertisingBean> list, Context context) {
        super(list);
        this.context = context;
        // One listener, set in the constructor, serves every page and receives the bean that was
        // tapped.
        setOnBannerListener(new OnBannerListener<AdvertisingBean>() {
            @Override
            public void OnBannerClick(AdvertisingBean data, int position) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("banner_url", data.getUrl()));
            }
        });
    }

    @Override
    public void onBindView(BannerImageHolder holder, AdvertisingBean data, int position, int size) {
        // CENTER_CROP scales the picture to cover the whole page and clips whatever overflows.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data.getImgUrl()).into(holder.imageView);
    }
}
