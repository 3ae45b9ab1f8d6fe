package com.cyvolio.downloadprovider.resourcegroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;

import java.util.List;

/**
 * The rows of the group list screen: type 1 the loaded pages of groups, type 2 the recommended
 * (hot) groups, whose holders the screen keeps by group id to refresh their join state.
 */
public class GroupAdapter extends BaseAdapter {

    private final GroupListFragment fragment;
    private final List<GroupInfo> groups;
    private final int type;

    public GroupAdapter(GroupListFragment fragment, List<GroupInfo> groups, int type) {
        this.fragment = fragment;
        this.groups = groups;
        this.type = type;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public GroupInfo getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return groups.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_group_list_item, parent, false);
            holder = new GroupViewHolder();
            holder.contentLayout = convertView.findViewById(R.id.group_item_content);
            holder.iconView = (ImageView) convertView.findViewById(R.id.group_item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.group_item_name);
            holder.introView = (TextView) convertView.findViewById(R.id.group_item_intro);
            holder.joinButton = convertView.findViewById(R.id.group_item_join);
            holder.joinedButton = convertView.findViewById(R.id.group_item_joined);
            holder.loadingView = convertView.findViewById(R.id.group_item_loading);
            fragment.dependentViews.add(holder.joinButton);
            fragment.dependentViews.add(holder.joinedButton);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        GroupInfo info = groups.get(position);
        holder.nameView.setText(info.name);
        holder.introView.setText(info.introduction);
        GroupListFragment.displayImage(fragment, info.iconUrl, holder.iconView);
        holder.loadingView.setVisibility(View.INVISIBLE);
        if (ProtocolManager.getInstance().isJoined(info.id)) {
            GroupListFragment.showJoined(holder);
        } else {
            GroupListFragment.showNotJoined(holder);
        }
        GroupListFragment.bindHolderListeners(fragment, holder, info);
        if (type == 2) {
            fragment.holderMap.put(info.id, holder);
        }
        return convertView;
    }
}
