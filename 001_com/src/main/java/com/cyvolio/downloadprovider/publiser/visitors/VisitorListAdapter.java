package com.cyvolio.downloadprovider.publiser.visitors;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.search.ui.home.ListDataAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The visitors' rows: name, when they came, avatar, and follow (or "已关注" for one already followed). */
class VisitorListAdapter extends ListDataAdapter<VisitorInfo> {
    private final VisitorsFragment fragment;

    VisitorListAdapter(VisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitorItemView view = convertView instanceof VisitorItemView ? (VisitorItemView) convertView
                : new VisitorItemView(fragment.getContext());
        VisitorInfo visitor = getItem(position);
        view.visitor = visitor;
        view.nameView.setText(visitor.nickname);
        view.timeView.setText(DateUtils.getRelativeTimeSpanString(visitor.visitTime));
        ImageLoader.getInstance().displayImage(visitor.avatarUrl, view.avatarView, view.displayOptions);
        view.setVip(visitor.vipInfo);
        view.attentionView.setText(FollowManager.getInstance().isFollowing(visitor.userId) ? "已关注" : "+ 关注");
        return view;
    }
}
