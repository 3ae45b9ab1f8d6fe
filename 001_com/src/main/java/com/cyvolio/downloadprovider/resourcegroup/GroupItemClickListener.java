package com.cyvolio.downloadprovider.resourcegroup;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;

/** Opens the group's page (ResourceGroupActivity.start). */
public class GroupItemClickListener implements View.OnClickListener {

    private final GroupListFragment fragment;
    private final GroupInfo groupInfo;

    public GroupItemClickListener(GroupListFragment fragment, GroupInfo groupInfo) {
        this.fragment = fragment;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick(View v) {
        if (groupInfo == null || fragment.getActivity() == null) {
            return;
        }
        ResourceGroupActivity.start(fragment.getActivity(), groupInfo.id, groupInfo.name);
    }
}
