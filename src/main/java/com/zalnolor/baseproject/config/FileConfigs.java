package com.zalnolor.baseproject.config;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径配置
 */
public class FileConfigs {

	/**
	 * 拍照/裁剪临时图片
	 */
	public static String PATH_IMAGE_TEMP = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "yianpei_image_temp.jpg";
}
