package com.cyvolio.downloadprovider.task.view;

/**
 * What a BaseViewGroup holds to be told of touches; the group reads it but calls nothing on it.
 */
public interface TouchStateListener {
}
