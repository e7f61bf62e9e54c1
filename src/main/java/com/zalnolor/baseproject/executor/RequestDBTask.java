package com.zalnolor.baseproject.executor;

/**
 * 请求线程池中执行的数据库任务
 */
public abstract class RequestDBTask implements Runnable {
}
