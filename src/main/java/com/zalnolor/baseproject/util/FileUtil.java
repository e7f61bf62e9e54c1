/*
 * Decodes the image file at a path into a Bitmap, or returns null if it cannot be decoded.
 */
package com.zalnolor.baseproject.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 文件读取
 */
public class FileUtil {

	public static Bitmap readBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
