/*
 * Encodes a bitmap as JPEG at full quality and returns it as single-line Base64, since NO_WRAP
 * leaves out line breaks.
 */
package com.qualetix.yianpei.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 文件/图片转换
 */
public class FileUtil {

    /**
     * 图片转base64（不带data:前缀）
     */
    public static String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
