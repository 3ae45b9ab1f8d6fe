package com.cyvolio.tdlive.async;

/** The work of a Task: computes its value. */
public interface TaskCallable<T> {
    T call();
}
