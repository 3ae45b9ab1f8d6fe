package com.cyvolio.downloadprovider.resourcegroup;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;

/** Joins the row's group; a user who is not signed in is asked to sign in first (then it joins). */
public class JoinButtonClickListener implements View.OnClickListener {

    private final GroupListFragment fragment;
    private final GroupViewHolder holder;
    private final GroupInfo groupInfo;

    public JoinButtonClickListener(GroupListFragment fragment, GroupViewHolder holder, GroupInfo groupInfo) {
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
        if (!LoginManager.getInstance().isLogged()) {
            GroupListFragment.showLoginDialog(fragment);
        } else if (fragment.sendOperation(groupInfo.id, 1, holder)) {
            fragment.setViewsEnabled(false);
        }
    }
}
