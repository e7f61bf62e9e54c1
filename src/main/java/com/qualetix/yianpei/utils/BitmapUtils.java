/*
 * Bitmap helpers: repeated JPEG re-encoding down to a size limit, scaling to a given size or to
 * half size, and rotation through a Matrix. Each method returns a new bitmap and does not recycle
 * its input.
 */
package com.qualetix.yianpei.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public class BitmapUtils {

    /**
     * 质量压缩，直到不大于maxSizeKb（最低质量10）
     */
    public static Bitmap qualityCompress(Bitmap bitmap, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality falls by 10 per pass, from 100 down to 10, so there are at most ten encodes.
        // Size is compared in whole KB by integer division, so 1500 bytes counts as 1 KB. If
        // quality 10 is still too large, that result is returned anyway.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    public static Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 尺寸减半
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap) {
        // Integer division truncates: a 101x51 bitmap becomes 50x25.
        return changeBitmapSize(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the returned bitmap has its width and height swapped; the filter
        // flag smooths other angles.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
