package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.view.View;

/** The home title bar's buttons: handled by the page's onClick. */
class TitleBarClickListener implements View.OnClickListener {
    private final ThunderFragment mFragment;

    TitleBarClickListener(ThunderFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.onClick(v);
    }
}
