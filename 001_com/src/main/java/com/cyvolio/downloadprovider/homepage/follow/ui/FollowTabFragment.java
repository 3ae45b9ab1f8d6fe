package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeedItem;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.FollowingVideoFeedView;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.query.PaymentQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic tab's follow page: the video posts of the publishers the signed-in user follows,
 * newest first, each in a FollowingVideoFeedView card, from the follow server. Loaded each time
 * the page is shown; signed out, or with nothing to show, the page says so.
 */
public class FollowTabFragment extends BasePageFragment {
    static final String EMPTY_TEXT = "暂无关注动态";

    RecyclerView list;
    TextView emptyView;
    final FeedAdapter adapter = new FeedAdapter();
    private boolean loading;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(EMPTY_TEXT);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onUserVisible(boolean isFirstTimeVisible) {
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible()) {
            load();
        }
    }

    void load() {
        if (!LoginHelper.getInstance().isLogged()) {
            show(new ArrayList<FollowFeedItem>());
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        FollowManager.getInstance().queryFollowFeed(0, new PaymentQuery.PaymentQueryCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                loading = false;
                show((List<FollowFeedItem>) result);
            }

            @Override
            public void onFail(String errorMessage) {
                loading = false;
                show(adapter.items);
            }
        });
    }

    private void show(List<FollowFeedItem> items) {
        if (emptyView == null) {
            return;
        }
        adapter.setItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        list.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The cards, one a post. */
    static final class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.Holder> {
        List<FollowFeedItem> items = new ArrayList<>();

        static final class Holder extends RecyclerView.ViewHolder {
            final FollowingVideoFeedView card;

            Holder(FollowingVideoFeedView card) {
                super(card);
                this.card = card;
            }
        }

        void setItems(List<FollowFeedItem> items) {
            this.items = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            FollowingVideoFeedView card = new FollowingVideoFeedView(parent.getContext());
            card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(card);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.card.bindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
