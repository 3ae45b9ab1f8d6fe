package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.BasePageFragment;

/**
 * The dynamic tab's follow page: the posts of the publishers the user follows. The feed's data
 * (FollowManager, FollowFeedItem) is not in the build yet, so the page shows its empty view.
 */
public class FollowTabFragment extends BasePageFragment {
    static final String EMPTY_TEXT = "暂无关注动态";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText(EMPTY_TEXT);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }
}
