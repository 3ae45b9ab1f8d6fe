package com.cyvolio.downloadprovider.resourcegroup;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The error view's refresh button loads the list again; the title's back button closes the screen. */
public class GroupListClickListener implements View.OnClickListener {

    private final GroupListFragment fragment;

    public GroupListClickListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refreshBtn) {
            GroupListFragment.hideErrorView(fragment);
            fragment.showLoading();
            fragment.loadHotGroups();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
