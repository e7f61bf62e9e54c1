/*
 * Serializable wrapper around an ArrayList that starts empty rather than null.
 */
package com.zalnolor.baseproject.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表数据
 */
public class ListBean<T> implements Serializable {

	public ArrayList<T> modelList = new ArrayList<T>();

	public ArrayList<T> getModelList() {
		return modelList;
	}

	public void setModelList(ArrayList<T> modelList) {
		this.modelList = modelList;
	}
}
