/*
 * Hides the connection card and detaches it from its parent; reportConnectEnd posts it with a
 * one-second delay.
 */
package com.cyvolio.tdlive.view;

import android.view.View;

import com.cyvolio.tdlive.base.ViewFinder;

class ConnectCardRemoveRunnable implements Runnable {
    final ConnectView view;

    ConnectCardRemoveRunnable(ConnectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
        ViewFinder.removeFromParent(view);
    }
}
