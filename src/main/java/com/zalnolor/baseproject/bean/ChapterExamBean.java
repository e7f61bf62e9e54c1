/*
 * Holds a single id string that can be set but has no getter.
 */
package com.zalnolor.baseproject.bean;

/**
 * 章节考试（Gson转为{"id":""}）
 */
public class ChapterExamBean {

	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
