/*
 * Handles tasks that a ThreadPoolExecutor rejects. It reads the name prefix when the pool uses a
 * PriorityThreadFactory, but it neither runs, queues nor throws for the task, so a rejected task
 * is dropped without notice.
 */
package com.cyvolio.common.concurrent;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池拒绝新任务时的处理
 */
public class XLThreadPoolRejectedExecutionHandler implements RejectedExecutionHandler {
    private static final String TAG = "XLThreadPoolRejectedExecutionHandler";

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        ThreadFactory threadFactory = executor.getThreadFactory();
        if(threadFactory instanceof PriorityThreadFactory) {
            final String name = ((PriorityThreadFactory) threadFactory).getName();
        }
    }
}
