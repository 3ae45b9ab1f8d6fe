package com.cyvolio.tdlive.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A piece of work run on one thread and its result taken on another:
 * Task.create(work).scheduleOn(BACKGROUND).scheduleOn(MAIN_THREAD).subscribe(consumer) runs the
 * work on the first scheduler given and hands the value to the consumer on the last one.
 */
public class Task<T> {

    public static final int BACKGROUND = 1;
    public static final int MAIN_THREAD = 2;

    private static final ExecutorService BACKGROUND_THREADS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TaskCallable<T> callable;
    private int workOn;
    private int resultOn;

    private Task(TaskCallable<T> callable) {
        this.callable = callable;
    }

    public static <T> Task<T> create(TaskCallable<T> callable) {
        return new Task<T>(callable);
    }

    public Task<T> scheduleOn(int scheduler) {
        if (workOn == 0) {
            workOn = scheduler;
        }
        resultOn = scheduler;
        return this;
    }

    public void subscribe(final TaskConsumer<T> consumer) {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                final T value = callable.call();
                post(resultOn, new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(value);
                        }
                    }
                });
            }
        };
        post(workOn, work);
    }

    private static void post(int scheduler, Runnable r) {
        if (scheduler == BACKGROUND) {
            BACKGROUND_THREADS.execute(r);
        } else {
            MAIN.post(r);
        }
    }
}
