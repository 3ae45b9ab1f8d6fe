package com.cyvolio.downloadprovider.cloudlist;

import com.cyvolio.downloadprovider.model.TaskCreateInfo;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.vod.info.VodPlayInfo;

/** What a cloud list asks of the screen that holds it. */
public interface ListDataListener {
    /** A message for the user (type 0: a tip). */
    void onMessage(int type, String message);

    /** An entry to take into the local downloads. */
    void onDownload(DownData data, TaskCreateInfo createInfo, boolean silent);

    /** An entry to play. */
    void onPlay(VodPlayInfo playInfo);

    /** The list went into (or out of) edit mode. */
    void onEditModeChanged(boolean editing, int position);
}
