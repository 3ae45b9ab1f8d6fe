package com.cyvolio.video.common.adapter;

/**
 * One row of a list of several row kinds: the binder class that shows it and its data.
 */
public class MutilAdapterBean {
    private final Class type;
    private final Object data;

    public MutilAdapterBean(Class type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Class getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
