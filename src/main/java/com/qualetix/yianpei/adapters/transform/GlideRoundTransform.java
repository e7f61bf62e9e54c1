/*
 * Glide bitmap transformation that center-crops an image to the requested output size and then
 * redraws it with rounded corners. The corner radius, converted from dp to pixels when the object
 * is built, is its only state. That radius also goes into getId, which feeds the disk cache key,
 * equals and hashCode. As a result Glide treats two transforms with the same rounded radius as the
 * same transformation and caches their results under one key.
 */
package com.qualetix.yianpei.adapters.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels. getId rounds it, so radii that round to the same whole number share
     * a cache key, for example 10.2 and 10.4 both give 10.
     */
    public float radius = 0f;

    public GlideRoundTransform(Context context) {
        // Defaults to a 4 dp radius.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super();
        // dp becomes pixels through the system density. For example, 4 dp at density 3.0 gives a
        // 12 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }
    @Override
    public Bitmap transform(BitmapPool pool,Bitmap bitmap, int outWidth, int outHeight) {
        // Cropping first makes the rounded rectangle span the output-sized bitmap instead of the
        // raw source.
        return roundCrop(pool ,TransformationUtils.centerCrop(pool,bitmap,outWidth,outHeight));
    }

    public Bitmap roundCrop(BitmapPool pool,Bitmap source) {
        if (source == null) return null;
        // A pooled bitmap of the same size is reused when the pool has one; otherwise a new
        // ARGB_8888 bitmap is made, whose alpha channel lets the corners outside the arcs stay
        // transparent.
        Bitmap result = pool.get(source.getWidth() ,source.getHeight() ,Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight() ,Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The clamped shader makes drawRoundRect fill the rectangle with the source pixels, so
        // only the area inside the rounded outline is painted.
        paint.setShader(new BitmapShader(source , BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && getId().equals(((GlideRoundTransform) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }


    public String getId() {
        // For example, a 12 px radius gives the class name directly followed by 12.
        return GlideRoundTransform.class.getName()+Math.round(radius);
    }
}
