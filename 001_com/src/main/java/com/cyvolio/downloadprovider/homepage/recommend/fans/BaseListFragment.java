package com.cyvolio.downloadprovider.homepage.recommend.fans;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.search.ui.home.ListDataAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page that loads its data a page at a time: the first page when the view is set up, the
 * next one when the last row shows while there is more. The loading, error and empty states show
 * over the list.
 */
public abstract class BaseListFragment<T> extends Fragment {
    protected PullToRefreshListView refreshListView;
    protected final List<T> dataList = new ArrayList<T>();
    protected int pageSize = 20;
    protected boolean hasMoreData = true;
    protected boolean isPaused;
    public ListDataAdapter<T> adapter;
    private ProgressBar loadingView;
    private TextView stateView;
    private boolean loading;

    protected abstract ListDataAdapter<T> createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        refreshListView = new PullToRefreshListView(getContext());
        root.addView(refreshListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateView = new TextView(getContext());
        stateView.setGravity(Gravity.CENTER);
        root.addView(stateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(View.GONE);
        stateView.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    protected void setupView() {
        adapter = createAdapter();
        adapter.setData(dataList);
        refreshListView.getRefreshableView().setAdapter(adapter);
        refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (hasMoreData && !loading && !dataList.isEmpty()) {
                    loadNextPageData();
                }
            }
        });
    }

    protected void loadFirstData() {
        dataList.clear();
        hasMoreData = true;
        loading = true;
    }

    protected void loadNextPageData() {
        loading = true;
    }

    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
    }

    protected void showLoadError() {
        loading = false;
        loadingView.setVisibility(View.GONE);
        if (dataList.isEmpty()) {
            stateView.setText(R.string.list_load_error);
            stateView.setVisibility(View.VISIBLE);
        }
    }

    protected void showEmptyData() {
        loading = false;
        loadingView.setVisibility(View.GONE);
        stateView.setText(R.string.list_empty);
        stateView.setVisibility(View.VISIBLE);
    }

    protected void appendData(List<T> more) {
        loading = false;
        loadingView.setVisibility(View.GONE);
        stateView.setVisibility(View.GONE);
        dataList.addAll(more);
        adapter.notifyDataSetChanged();
    }
}
