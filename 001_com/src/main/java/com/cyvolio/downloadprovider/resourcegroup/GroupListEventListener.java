package com.cyvolio.downloadprovider.resourcegroup;

import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListRequest;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.HotGroupRequest;
import com.cyvolio.downloadprovider.model.protocol.resgroup.operation.GroupOperationRequest;
import com.cyvolio.downloadprovider.util.EventListener;

/** Hands the group list screen the answers of its requests. */
public class GroupListEventListener implements EventListener {

    private final GroupListFragment fragment;

    public GroupListEventListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case HotGroupRequest.MSG_HOT_GROUPS:
                GroupListFragment.onHotGroupsLoaded(fragment, msg);
                break;
            case GroupListRequest.MSG_GROUP_LIST:
                GroupListFragment.onGroupListLoaded(fragment, msg);
                break;
            case GroupOperationRequest.MSG_OPERATION:
                GroupListFragment.onOperationResult(fragment, msg);
                break;
            default:
                break;
        }
    }
}
