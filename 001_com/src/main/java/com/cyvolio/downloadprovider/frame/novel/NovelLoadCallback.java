package com.cyvolio.downloadprovider.frame.novel;

import java.util.List;

/** Gets the novels read from a list file. */
interface NovelLoadCallback {
    void onLoaded(List<NovelItem> novels);
}
