package com.cyvolio.downloadprovidercommon.concurrent;

/** The shared pool under the name the publish screens call it by (TaskExecutor's execute). */
public class ThreadPool extends TaskExecutor {
}
