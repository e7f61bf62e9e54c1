package com.zalnolor.baseproject.fragmentActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.util.IntentUtil;

/**
 * FragmentActivity基类：布局 → 查找控件 → 获取传入数据 → 初始化 → 控件监听；创建到销毁期间接收setFilterActions中的广播
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	public Context context;
	public IntentFilter filter;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseFragmentActivity.this.onReceive(context, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ServerConfigs.activityArrayList.add(this);
		setContentView(getContentViewId());
		findViews();
		initGetData();
		init();
		widgetListener();
		filter = new IntentFilter();
		setFilterActions();
		IntentUtil.registerReceiver(this, receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		ServerConfigs.activityArrayList.remove(this);
		super.onDestroy();
	}

	public abstract int getContentViewId();

	public abstract void findViews();

	public abstract void initGetData();

	public abstract void init();

	public abstract void widgetListener();

	public void setFilterActions() {
	}

	public void onReceive(Context context, Intent intent) {
	}
}
