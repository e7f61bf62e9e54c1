/*
 * Shows modal alert dialogs with fixed Chinese button labels and passes button presses to small
 * callback interfaces.
 */
package com.zalnolor.baseproject.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class DialogUtil {

	public interface ExitConfirmClickListener {
		void onClick();
	}

	public interface CancelConfirmClickListener {
		void onClick();
	}

	public static void showFailFaceDialog(Context context, String message, final ExitConfirmClickListener confirm,
										  final CancelConfirmClickListener cancel) {
		// The dialog is not cancelable, so the user must press confirm or cancel. Each button
		// calls its own listener, so both listeners must be non-null.
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirm.onClick();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancel.onClick();
					}
				}).show();
	}

	/**
	 * Single-button variant that is not cancelable, so the confirm listener is the only way out
	 * and must be non-null.
	 */
	public static void showTipsDialog(Context context, String message, final ExitConfirmClickListener confirm) {
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirm.onClick();
					}
				}).show();
	}

	/**
	 * This dialog is cancelable and its button has a null listener, so pressing it only dismisses
	 * the dialog.
	 */
	public static void showErrorDialog(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}
}
