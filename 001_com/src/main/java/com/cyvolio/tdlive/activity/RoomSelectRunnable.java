package com.cyvolio.tdlive.activity;

/** Makes the selected page's room the one on show, once the pager has settled on it. */
class RoomSelectRunnable implements Runnable {
    final LivePlayActivity.RoomPagerAdapter adapter;

    RoomSelectRunnable(LivePlayActivity.RoomPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.cancelPendingSelect();
        if (adapter.current != null && adapter.current.fragment != null) {
            adapter.current.fragment.setUserVisibleHint(true);
        }
    }
}
