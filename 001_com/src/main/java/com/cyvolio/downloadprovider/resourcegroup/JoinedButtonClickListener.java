package com.cyvolio.downloadprovider.resourcegroup;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;

/** Leaves the row's group. */
public class JoinedButtonClickListener implements View.OnClickListener {

    private final GroupListFragment fragment;
    private final GroupViewHolder holder;
    private final GroupInfo groupInfo;

    public JoinedButtonClickListener(GroupListFragment fragment, GroupViewHolder holder, GroupInfo groupInfo) {
        this.fragment = fragment;
        this.holder = holder;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick(View v) {
        if (groupInfo == null) {
            return;
        }
        fragment.currentHolder = holder;
        fragment.currentGroup = groupInfo;
        if (fragment.sendOperation(groupInfo.id, 2, holder)) {
            fragment.setViewsEnabled(false);
        }
    }
}
