/*
 * Runs tasks on a fixed pool of five threads, so at most five run at once and the rest wait in a
 * queue. After shutdown, new submissions are rejected.
 */
package com.zalnolor.baseproject.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {
	public static ExecutorService executorService = Executors
			.newFixedThreadPool(5);

	public static void addTask(final RequestTask requestTask) {
		executorService.submit(requestTask);
	}

	public static void shutdown() {
		executorService.shutdown();
	}

	public static void addTask(final RequestDBTask task) {
		executorService.submit(task);
	}

	@SuppressWarnings("unused")
	public static void addTask(final BaseTask task) {
		executorService.submit(task);
	}
}
