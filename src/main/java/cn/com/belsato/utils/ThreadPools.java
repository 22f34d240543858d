/*
 * Holds one static thread pool that all callers share; tasks wait in an unbounded queue.
 */
package cn.com.belsato.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPools {

	private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 50, 0L, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>());

	/**
	 * 设置线程池最大线程数，只能调大
	 * 
	 * @param maxSize
	 */
	public static void setMaxSize(int maxSize) {
		// Only raises the limit; a value at or below the current maximum is ignored.
		if (maxSize > threadPool.getMaximumPoolSize()) {
			threadPool.setMaximumPoolSize(maxSize);
		}
	}

	public static ThreadPoolExecutor getThreadPoolExecutor() {
		return threadPool;
	}

	public static void execute(Runnable run) {
		// Null tasks are ignored and never reach the executor.
		if (run != null) {
			threadPool.execute(run);
		}
	}
}
