package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.group.TimeFormatter;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommentItem;

/**
 * The comments, newest first (or the "no comments" row): each its writer, time and text; a long
 * press on one of the user's own deletes it. The resource's part of the screen (its header) is
 * bound when the adapter is made.
 */
class CommentAdapter extends BaseAdapter {
	private final CommentActivity activity;

	CommentAdapter(CommentActivity activity, byte unused) {
		this.activity = activity;
		activity.headerView = activity.findViewById(android.R.id.content);
		CommentActivity.bindHeader(activity, activity.headerView);
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public CommentItem getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.resgroup_comment_item, parent, false);
		}
		final CommentItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.resgroup_comment_user)).setText(item.userName);
		((TextView) convertView.findViewById(R.id.resgroup_comment_time))
				.setText(item.time < 0 ? "" : TimeFormatter.format(item.time));
		((TextView) convertView.findViewById(R.id.resgroup_comment_content)).setText(item.content);
		boolean own = item.time >= 0 && LoginHelper.getInstance().isLogged()
				&& item.userId == LoginHelper.getInstance().getUserId();
		convertView.setOnLongClickListener(!own ? null : new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				CommentActivity.deleteComment(activity, item.commentId);
				return true;
			}
		});
		return convertView;
	}
}
