package com.cyvolio.downloadprovider.resourcegroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.comment.CommentActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.group.ResourceItem;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceGroup;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceManager;
import com.cyvolio.downloadprovider.util.codec.UrlCodec;

import java.io.UnsupportedEncodingException;

/**
 * The rows of the square's group list (ResourceGroupFragment), one a group, or of a group's page,
 * one a resource: its picture, title and publisher; a tap opens its comments
 * (CommentActivity, which takes this ResourceItem), the button makes tasks of its links, a long
 * press lets the group's owner delete it.
 */
class GroupListAdapter extends BaseAdapter {
	private final ResourceGroupActivity activity;
	private final ResourceGroupFragment fragment;
	private boolean dataChanged;

	GroupListAdapter(ResourceGroupActivity activity, byte unused) {
		this.activity = activity;
		this.fragment = null;
	}

	GroupListAdapter(ResourceGroupFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	/** The join state changed: rows bound from now on show it. */
	void setDataChanged(boolean changed) {
		dataChanged = changed;
	}

	@Override
	public int getCount() {
		return activity != null ? activity.resources.size() : fragment.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return activity != null ? activity.resources.get(position) : fragment.groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return activity != null ? activity.resources.get(position).id : fragment.groups.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return activity != null ? getResourceView(position, convertView, parent) : getGroupView(position, convertView, parent);
	}

	/**
	 * A square group: its logo, name and resource count, and its join button (joined, or join:
	 * signed in it joins at once, else a tip asks to sign in first); a tap opens the group's page.
	 */
	private View getGroupView(int position, View convertView, ViewGroup parent) {
		final GroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.resgroup_square_group_item, parent, false);
			holder = new GroupViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.resgroup_group_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.resgroup_group_name);
			holder.introView = (TextView) convertView.findViewById(R.id.resgroup_group_count);
			holder.joinButton = convertView.findViewById(R.id.resgroup_join_button);
			holder.joinContent = convertView.findViewById(R.id.resgroup_join_content);
			holder.joinIcon = (ImageView) convertView.findViewById(R.id.resgroup_join_icon);
			holder.joinText = (TextView) convertView.findViewById(R.id.resgroup_join_text);
			holder.progress = convertView.findViewById(R.id.resgroup_join_progress);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		final SquareResourceGroup group = fragment.groups.get(position);
		holder.nameView.setText(group.name);
		holder.introView.setText(group.resourceCount + "/" + group.maxCount);
		if (fragment.imageLoader != null && group.logoUrl != null && group.logoUrl.length() > 0) {
			fragment.imageLoader.displayImage(group.logoUrl, holder.iconView);
		}
		if (fragment.pendingHolder != holder || holder.progress.getVisibility() != View.VISIBLE) {
			holder.progress.setVisibility(View.GONE);
			holder.joinContent.setVisibility(View.VISIBLE);
			if (SquareResourceManager.getInstance().isJoined(group.id)) {
				ResourceGroupFragment.markJoined(holder);
			} else {
				ResourceGroupFragment.markNotJoined(holder);
			}
		}
		holder.joinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.selectedGroup = group;
				fragment.pendingHolder = holder;
				if (!LoginManager.getInstance().isLoggedIn()) {
					ResourceGroupFragment.showConfirmDialog(fragment);
				} else {
					fragment.applyJoin(group.id, SquareResourceManager.getInstance().isJoined(group.id) ? 2 : 1, holder);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResourceGroupActivity.start(fragment.getActivity(), group);
			}
		});
		dataChanged = false;
		return convertView;
	}

	private View getResourceView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.resgroup_resource_item, parent, false);
		}
		final ResourceItem item = activity.resources.get(position);
		((TextView) convertView.findViewById(R.id.resgroup_item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.resgroup_item_info)).setText(item.publisher);
		ImageView icon = (ImageView) convertView.findViewById(R.id.resgroup_item_icon);
		if (item.imageUrl != null && item.imageUrl.length() > 0) {
			activity.displayImage(item.imageUrl, icon);
		}
		convertView.findViewById(R.id.resgroup_item_download).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					activity.createTasksFromUrl(UrlCodec.decode(item.downloadUrl));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentActivity.start(activity, item);
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (activity.groupInfo == null || !LoginManager.getInstance().isLogin()
						|| LoginManager.getInstance().getUserId() != activity.groupInfo.ownerId) {
					return false;
				}
				activity.showDeleteDialog(item);
				return true;
			}
		});
		return convertView;
	}
}
