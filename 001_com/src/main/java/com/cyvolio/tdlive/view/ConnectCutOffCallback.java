/*
 * Handles the server reply to a cut-off request sent by ConnectView.requestCutOff: the wait dialog
 * is always dismissed, and on rc 0 the close-confirm panel is hidden and the connection stops.
 */
package com.cyvolio.tdlive.view;

import android.view.View;

import com.cyvolio.tdlive.base.LoadingDialog;
import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

class ConnectCutOffCallback implements XLLiveRequest.JsonCallBack {

    final ConnectView view;

    ConnectCutOffCallback(final ConnectView connectView) {
        view = connectView;
    }

    @Override
    public void onResponse(int rc, String reason, JsonWrapper data) {
        LoadingDialog.dismiss();
        if (rc == 0) {
            view.closeActionLayout.setVisibility(View.GONE);
            ConnectView.stopConnect();
        } else if (view.tipEnabled) {
            ToastHelper.show(view.getContext(), reason);
            view.tipEnabled = true;
            if (rc == -2044) {
                ConnectView.stopConnect();
            }
        }
    }
}
