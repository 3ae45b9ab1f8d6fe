package com.cyvolio.downloadprovider.util.playurl;

import com.cyvolio.downloadprovider.util.crack.OnCrackCallback;

/** Told when a request's page has been opened to play the video from. */
public interface PlayUrlCallback extends OnCrackCallback {
    void onPageOpened(PlayUrlRequest request);
}
