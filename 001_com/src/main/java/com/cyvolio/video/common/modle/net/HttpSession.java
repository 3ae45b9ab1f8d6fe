package com.cyvolio.video.common.modle.net;

/**
 * Told how a request of the video pages ended.
 */
public interface HttpSession {
    void onSuccess(Object result);

    void onFailure(int responseCode);
}
