package com.cyvolio.downloadprovider.frame.friend;

import com.cyvolio.downloadprovider.app.BaseActivity;

/** The friend page's list of the friends' resources (FriendGroupAdapter), telling the page when its data changed. */
class FriendResourceAdapter extends FriendGroupAdapter {
    private FriendFragment.DataUpdateListener dataUpdateListener;

    FriendResourceAdapter(BaseActivity context) {
        super(context);
    }

    void setDataUpdateListener(FriendFragment.DataUpdateListener listener) {
        this.dataUpdateListener = listener;
    }

    void setHasMore(boolean hasMore) {
        setNoMore(!hasMore);
    }

    @Override
    public void updateData(Object items) {
        super.updateData(items);
        if (dataUpdateListener != null) {
            dataUpdateListener.onUpdate();
        }
    }
}
