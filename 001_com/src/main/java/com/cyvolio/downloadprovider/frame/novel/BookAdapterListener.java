package com.cyvolio.downloadprovider.frame.novel;

/** Told how many books of the shelf are picked, each time that changes. */
interface BookAdapterListener {
    void onSelectNumChanged(int selectNum);
}
