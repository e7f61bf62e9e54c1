/*
 * Builds a modal two-button prompt whose tip, confirm and cancel texts are set in the constructor,
 * which then shows it at once. Both buttons share one listener that reports 1 for confirm or 0 for
 * cancel to the abstract onConfirm and then dismisses. When show() first creates the dialog,
 * onCreate sizes the window and blocks outside-touch and back-key closing, so the buttons are the
 * only way out.
 */
package com.qualetix.yianpei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualetix.yianpei.R;

/**
 * 升级弹窗
 *
 */
public abstract class UpdateVersionDialog extends BaseDialog {
	public TextView dialog_tip_tv;//显示弹窗的文字
	public TextView dialog_tip_confirm_tv;//确定
	public TextView dialog_tip_cancle_tv;//取消

    public UpdateVersionDialog(Context context, String tip, String canlce, String confirm) {
    	super(context);
		setContentView(R.layout.dialog_update_layout);
		dialog_tip_tv = findViewById(R.id.dialog_tip_tv);
		dialog_tip_tv.setText(tip);//内容
		View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.dialog_tip_confirm_tv:
						onConfirm(1);
						break;
					case R.id.dialog_tip_cancle_tv:
						onConfirm(0);
						break;
				}
				dismiss();
			}
		};

		dialog_tip_confirm_tv = findViewById(R.id.dialog_tip_confirm_tv);
		dialog_tip_confirm_tv.setOnClickListener(onClickListener);
		dialog_tip_confirm_tv.setText(confirm);
		
		dialog_tip_cancle_tv = findViewById(R.id.dialog_tip_cancle_tv);
		dialog_tip_cancle_tv.setOnClickListener(onClickListener);
		dialog_tip_cancle_tv.setText(canlce);
		// show() runs inside the constructor, so onCreate below executes before any subclass
		// constructor body has run.
		show();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	//获取窗口管理器
    	WindowManager windowManager = getWindow().getWindowManager();
    	//获取屏幕尺寸
    	Display display = windowManager.getDefaultDisplay();
    	//获取窗口属性
    	WindowManager.LayoutParams params = getWindow().getAttributes();
    	//设置窗口宽度为屏幕宽度的70%
    	params.width = (int) (display.getWidth()*0.7);
    	//设置窗口宽度
    	getWindow().setAttributes(params);
    	getWindow().setGravity(Gravity.CENTER);
    	
    	//设置点击dialog之外不可关闭
    	setCanceledOnTouchOutside(false);	
    	//返回键不能使dialog消失
    	setCancelable(false);
    }

	/**
	 * Called on the UI thread from the click listener, just before dismiss().
	 */
	public abstract void onConfirm(int option);
}
