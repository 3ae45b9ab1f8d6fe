package com.cyvolio.downloadprovider.frame.trend;

import android.view.View;

import com.cyvolio.downloadprovider.resourcegroup.GroupListActivity;

/** The editors' row's "more" opens the resource groups. */
class EditorMoreClickListener implements View.OnClickListener {
    private final TrendFragment fragment;

    EditorMoreClickListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            GroupListActivity.launch(fragment.getActivity());
        }
    }
}
