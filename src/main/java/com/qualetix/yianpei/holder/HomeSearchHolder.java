package com.qualetix.yianpei.holder;

/**
 * 搜索列表行
 */
public class HomeSearchHolder {
}
