package com.cyvolio.downloadprovider.publiser.per;

/** One row of a personal list: its data and its view type (1: the loading footer, 3: a video, 4: a day's header). */
public class AdapterItem<T> {
    public final T data;
    public final int type;

    public AdapterItem(T data, int type) {
        this.data = data;
        this.type = type;
    }
}
