package com.cyvolio.downloadprovider.frame.relax;

import android.content.Intent;
import android.view.View;

/** The relax title bar's action button: downloads the feed for reading offline. */
final class RelaxTitleClickListener implements View.OnClickListener {
    private final RelaxFragment fragment;

    RelaxTitleClickListener(RelaxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), RelaxOfflineDownloadActivity.class));
        }
    }
}
