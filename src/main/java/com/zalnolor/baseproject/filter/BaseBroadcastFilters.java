package com.zalnolor.baseproject.filter;

/**
 * 广播Action基类
 */
public class BaseBroadcastFilters {
}
