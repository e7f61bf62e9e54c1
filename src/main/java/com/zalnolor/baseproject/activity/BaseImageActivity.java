package com.zalnolor.baseproject.activity;

/**
 * 带图片选择页面的Activity基类
 */
public abstract class BaseImageActivity extends BaseActivity {
}
