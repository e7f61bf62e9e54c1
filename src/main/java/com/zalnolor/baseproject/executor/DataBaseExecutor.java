/*
 * Runs submitted work on a single background thread, so tasks run one at a time in submission
 * order. After shutdown, the executor rejects further addTask calls.
 */
package com.zalnolor.baseproject.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ***********************************************************
 * 功    能：数据库管理类
 * **********************************************************
 */

public class DataBaseExecutor {
	public static ExecutorService executorService = Executors.newFixedThreadPool(1);

	public static void addTask(Runnable runnable) {
		executorService.submit(runnable);
	}

	public static void shutdown() {
		executorService.shutdown();
	}

	public static void addTask(DataBaseTask task) {
		executorService.submit(task);
	}

}
