/*
 * Declares the callback that reports whether permission to install unknown apps was granted.
 */
package com.zalnolor.baseproject.util;

/**
 * 安装包更新
 */
public class UpdateApkUtil {

	/**
	 * Android O 安装未知应用权限回调
	 */
	public interface AndroidOInstallPermissionListener {
		void permissionSuccess();

		void permissionFail();
	}
}
