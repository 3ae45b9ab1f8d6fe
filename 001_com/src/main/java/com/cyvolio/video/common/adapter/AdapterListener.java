package com.cyvolio.video.common.adapter;

/**
 * What a list adapter tells its owner.
 */
public class AdapterListener {
    /** The list was scrolled to its end. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
