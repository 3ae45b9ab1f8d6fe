package com.cyvolio.downloadprovider.resourcegroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.group.ResourceItem;
import com.cyvolio.downloadprovider.util.codec.UrlCodec;

import java.io.UnsupportedEncodingException;

/**
 * The group page's rows, one a resource: its picture, title, publisher and size; the button makes
 * tasks of its links, a long press lets the group's owner delete it.
 */
class GroupListAdapter extends BaseAdapter {
	private final ResourceGroupActivity activity;

	GroupListAdapter(ResourceGroupActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.resources.size();
	}

	@Override
	public ResourceItem getItem(int position) {
		return activity.resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.resgroup_resource_item, parent, false);
		}
		final ResourceItem item = getItem(position);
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
