package com.cyvolio.downloadprovider.resourcegroup;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;

/**
 * Opens the group's page (ResourceGroupActivity, with the extras its start(Context, long, String)
 * puts), named by class so that the list compiles while that screen does not.
 */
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
        Intent intent = new Intent();
        intent.setClassName(fragment.getActivity(), "com.cyvolio.downloadprovider.resourcegroup.ResourceGroupActivity");
        intent.putExtra("groupId", groupInfo.id);
        intent.putExtra("groupName", groupInfo.name);
        fragment.startActivity(intent);
    }
}
