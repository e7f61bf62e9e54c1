package com.qualetix.yianpei.bean;

/**
 * 首页搜索结果的一行
 */
public class HomeSearchBean {
}
