package com.cyvolio.downloadprovider.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment shown as a page of a tab or pager. It builds its view in createPageView (by default
 * createView) and is told when the user starts and stops seeing it (onUserVisible /
 * onUserInvisible), when it is selected, left, refreshed and when its main tab is clicked.
 */
public class BasePageFragment extends BaseFragment {

    protected boolean mIsUserVisible = false;
    private boolean firstVisible = true;
    /** Shown before its view was made (a pager tells it first): told once the view exists. */
    private boolean pendingVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPageView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingVisible && getUserVisibleHint()) {
            setUserVisibleHint(true, true);
        }
    }

    protected View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mPageRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setUserVisibleHint(isVisibleToUser, true);
    }

    /** Tells the page it became visible or hidden; only a change is passed on. */
    public void setUserVisibleHint(boolean isVisibleToUser, boolean mustMainThread) {
        if (isVisibleToUser == mIsUserVisible) {
            return;
        }
        if (isVisibleToUser && getView() == null) {
            pendingVisible = true;
            return;
        }
        pendingVisible = false;
        mIsUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            boolean first = firstVisible;
            firstVisible = false;
            onUserVisible(first, first);
        } else {
            onUserInvisible(false);
        }
    }

    public boolean isUserVisible() {
        return mIsUserVisible;
    }

    public void onUserVisible(boolean isFirstTimeVisible, boolean isFirstTimeWithSubClazz) {
        onUserVisible(isFirstTimeVisible);
    }

    public void onUserVisible(boolean isFirstTimeVisible) {
    }

    public void onUserInvisible(boolean clearBalance) {
    }

    public void onPageSelected() {
        setUserVisibleHint(true, true);
    }

    public void onPageOff() {
        setUserVisibleHint(false, true);
    }

    public void refreshPage() {
    }

    /** The page's main tab was clicked; isCurrentTab when it was already shown. */
    public void onMainTabClick(boolean isCurrentTab) {
    }

    protected String getTabId() {
        return getClass().getSimpleName();
    }
}
