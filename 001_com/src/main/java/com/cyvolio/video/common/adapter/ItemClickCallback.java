package com.cyvolio.video.common.adapter;

/**
 * Told which item of a list was tapped.
 */
public interface ItemClickCallback {
    void onItemClick(Object item);
}
