package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.PeerIdUtil;

/** The phone's peer id, read when the home screen loads its data. */
final class MetroPeerIdCallback implements PeerIdUtil.Callback {
    final MetroHomeActivity activity;

    MetroPeerIdCallback(MetroHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPeerId(String peerId) {
        LogUtil.log(MetroHomeActivity.TAG, "peer id " + peerId);
    }
}
