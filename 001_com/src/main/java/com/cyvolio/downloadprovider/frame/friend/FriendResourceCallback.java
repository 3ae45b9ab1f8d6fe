package com.cyvolio.downloadprovider.frame.friend;

import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceManager;
import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel;

/**
 * A page of the friends' resources: added to the page's model and shown (more pages while the
 * server has them); a failure shows the error view. Answers are handled on the main thread.
 */
final class FriendResourceCallback implements FriendResourceManager.OnLoadDataListener {
    private final FriendFragment fragment;

    FriendResourceCallback(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getResultType() {
        return 0;
    }

    @Override
    public void onStartLoadData() {
    }

    @Override
    public void onSuccess(final FriendResourceModel model) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.appendModel(model);
                fragment.hasLoaded = true;
                fragment.mPageNo++;
                fragment.adapter.setHasMore(model != null && fragment.mPageNo < model.totalPageCount);
                fragment.adapter.updateData(fragment.mCurModel);
                fragment.uiHandler.sendEmptyMessage(9);
            }
        });
    }

    @Override
    public void onFailure() {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.showErrorView();
                fragment.uiHandler.sendEmptyMessage(9);
            }
        });
    }
}
