/*
 * Base fragment that registers one broadcast receiver in onCreate and removes it in onDestroy,
 * passing each received intent to the overridable onReceive. onCreateView inflates the layout from
 * getViews() and then calls findViews, initGetData, init and widgetListener in that order, so
 * view_Parent is already set when findViews runs.
 */
package com.zalnolor.baseproject.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnolor.baseproject.util.IntentUtil;

/**
 * Fragment基类：布局(view_Parent) → 查找控件 → 获取数据 → 初始化 → 控件监听；创建到销毁期间接收setFilterActions中的广播
 */
public abstract class BaseFragment extends Fragment {

	public View view_Parent;
	public IntentFilter filter;
	private Context receiverContext;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseFragment.this.onReceive(context, intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The filter is created before setFilterActions so that subclasses can add their actions
		// to it before it is registered.
		filter = new IntentFilter();
		setFilterActions();
		// The activity is kept so that onDestroy unregisters from the same context the receiver
		// was registered with.
		receiverContext = getActivity();
		IntentUtil.registerReceiver(receiverContext, receiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view_Parent = inflater.inflate(getViews(), container, false);
		findViews();
		initGetData();
		init();
		widgetListener();
		return view_Parent;
	}

	@Override
	public void onDestroy() {
		receiverContext.unregisterReceiver(receiver);
		super.onDestroy();
	}

	public abstract int getViews();

	public abstract void findViews();

	public abstract void initGetData();

	public abstract void init();

	public abstract void widgetListener();

	public void setFilterActions() {
	}

	public void onReceive(Context context, Intent intent) {
	}
}
