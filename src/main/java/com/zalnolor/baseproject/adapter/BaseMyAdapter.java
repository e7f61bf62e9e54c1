/*
 * Keeps a raw list and a row layout id for ListView adapters. Count, item and id all come from
 * that list, with the position used as the id, and subclasses supply getView.
 */
package com.zalnolor.baseproject.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseMyAdapter extends BaseAdapter {

	public Context mContext;
	public List mList;
	public int mLayoutId;

	public BaseMyAdapter(Context mContext, List list, int layoutId) {
		this.mContext = mContext;
		this.mList = list;
		this.mLayoutId = layoutId;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 替换数据并刷新
	 */
	public void refreshAdapter(List list) {
		// Keeps the caller's list reference instead of copying it, then tells the list view to
		// redraw.
		mList = list;
		notifyDataSetChanged();
	}

	public void setDataList(List list) {
		refreshAdapter(list);
	}
}
