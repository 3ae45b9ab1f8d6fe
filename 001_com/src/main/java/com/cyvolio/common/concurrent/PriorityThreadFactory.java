/*
 * Makes pool threads that give themselves a set Android priority when they start and carry
 * numbered names, and in release builds report uncaught exceptions to Bugly. The constructor fixes
 * priority, name prefix and thread group for every newThread call, and getName hands the prefix to
 * the rejection handler.
 */
package com.cyvolio.common.concurrent;

import android.os.Process;
import android.support.annotation.NonNull;

import com.tencent.bugly.crashreport.CrashReport;
import com.cyvolio.common.XLCommonModule;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * * ThreadFactory implementation which lets us give threads a priority level when they * are created.
 */
public class PriorityThreadFactory implements ThreadFactory {
    private static final String TAG = "PriorityThreadFactory";
    /**
     * AtomicInteger类是采用CAS机制提供相关的原子操作，
     * 该类的操作都是原子操作，它们作用于诸如以原子方式将增量添加到当前值。
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    /**
     * Read once at class load; with 8 cores and name "io", threads are named
     * XLThreadPool-cpu8-io-thread1, then thread2 and so on.
     */
    private static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private final int mThreadPriority;
    private final String namePrefix;
    /**
     * 一个Thread Group,用以标识线程属于哪个集合
     */
    private final ThreadGroup group;

    public PriorityThreadFactory(final int threadPriority, final String name) {
        super();
        mThreadPriority = threadPriority;
        /**
         * 获取当前线程所属的ThreadGroup
         */
        final SecurityManager s = System.getSecurityManager();
        // Uses the security manager's group when one is installed, else the group of the thread
        // calling the constructor.
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = "XLThreadPool-cpu" + NUMBER_OF_CORES + "-" + name + "-thread";
    }

    @Override
    public Thread newThread(@NonNull final Runnable runnable) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a thread id this call sets the priority of the calling thread, so it
                    // must run inside the new thread; a failure is ignored so the task still runs.
                    Process.setThreadPriority(mThreadPriority);
                } catch (Throwable t) {
                }
                runnable.run();
            }
        };
        String threadName = namePrefix + threadNumber.getAndIncrement();
        final Thread t = new Thread(group, wrapperRunnable, threadName, 0);
        // A new thread inherits daemon status from its creator, so it is cleared here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        //须在任务调度的时候，进行统一的异常捕获，如果需要定制异常处理，请在runnable,或者callable内部，自行捕获
        if("release".equals(XLCommonModule.sBuildType)){
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            });
        }

        return t;
    }

    @SuppressWarnings("unused")
    public String getName() {
        return namePrefix;
    }

}
