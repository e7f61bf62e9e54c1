package com.zalnolor.baseproject.executor;

/**
 * 数据库线程池中执行的任务
 */
public abstract class DataBaseTask implements Runnable {
}
