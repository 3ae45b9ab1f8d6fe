package com.cyvolio.tdlive.async;

/** Takes a Task's value when it is done. */
public interface TaskConsumer<T> {
    void accept(T value);
}
