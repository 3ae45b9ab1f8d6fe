package com.cyvolio.downloadprovider.member.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.CollectInfo;
import com.cyvolio.downloadprovider.model.FollowInfo;
import com.cyvolio.downloadprovider.model.RecordInfo;

import java.util.Collections;
import java.util.List;

/**
 * The rows of UserCenterDetailActivity's list: the follows, collects or records of the page's
 * type, each with its title and address. A click on a row opens it; its delete word deletes it
 * (cancels the follow).
 */
class DetailAdapter extends BaseAdapter {
	private final Context context;
	final UserCenterDetailActivity activity;

	DetailAdapter(Context context, UserCenterDetailActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	private List<?> items() {
		switch (activity.detailType) {
			case 1:
				return activity.followItems;
			case 2:
				return activity.collectItems;
			case 3:
				return activity.recordItems;
			default:
				return Collections.emptyList();
		}
	}

	@Override
	public int getCount() {
		final List<?> items = items();
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.user_center_detail_item, parent, false);
		final Object item = getItem(position);
		String title;
		String url;
		if (item instanceof FollowInfo) {
			title = ((FollowInfo) item).title;
			url = ((FollowInfo) item).url;
		} else if (item instanceof CollectInfo) {
			title = ((CollectInfo) item).title;
			url = ((CollectInfo) item).url;
		} else {
			title = ((RecordInfo) item).title;
			url = ((RecordInfo) item).url;
		}
		((TextView) view.findViewById(R.id.user_center_detail_title)).setText(title);
		((TextView) view.findViewById(R.id.user_center_detail_url)).setText(url);
		view.setOnClickListener(new RowClickListener(item, false));
		view.findViewById(R.id.user_center_detail_delete).setOnClickListener(new RowClickListener(item, true));
		return view;
	}

	private final class RowClickListener implements View.OnClickListener {
		private final Object item;
		private final boolean delete;

		RowClickListener(Object item, boolean delete) {
			this.item = item;
			this.delete = delete;
		}

		@Override
		public void onClick(View v) {
			if (item instanceof FollowInfo) {
				if (delete) {
					UserCenterDetailActivity.cancelFollow(activity, (FollowInfo) item);
				} else {
					UserCenterDetailActivity.openFollow(activity, (FollowInfo) item);
				}
			} else if (item instanceof CollectInfo) {
				if (delete) {
					UserCenterDetailActivity.deleteCollect(activity, (CollectInfo) item);
				} else {
					UserCenterDetailActivity.openCollect(activity, (CollectInfo) item);
				}
			} else if (item instanceof RecordInfo) {
				if (delete) {
					UserCenterDetailActivity.deleteRecord(activity, (RecordInfo) item);
				} else {
					UserCenterDetailActivity.openRecord(activity, (RecordInfo) item);
				}
			}
		}
	}
}
