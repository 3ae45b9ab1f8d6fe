package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.JsInterface;

/** The page of ThunderWebView answered its onTurnBack(): whether it took the back press itself. */
class TurnBackCallback implements JsInterface.OnTurnBackCallback {
    private final ThunderWebView view;

    TurnBackCallback(ThunderWebView view) {
        this.view = view;
    }

    @Override
    public void onTurnBack(boolean handled) {
        view.backHandled = handled;
    }
}
