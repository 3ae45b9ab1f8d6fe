/*
 * Wraps a deferred call to the holder's showSubItem. It fixes the position and sub item when
 * constructed, so the call can be posted and run later.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessLiveItem;

final class LiveStoryShowSubItemRunnable implements Runnable {
    final ChoicenessLiveStoryItemView.LiveStoryHolder holder;
    final int position;
    final ChoicenessLiveItem subItem;

    LiveStoryShowSubItemRunnable(ChoicenessLiveStoryItemView.LiveStoryHolder liveStoryHolder, int i, ChoicenessLiveItem choicenessLiveItem) {
        this.holder = liveStoryHolder;
        this.position = i;
        this.subItem = choicenessLiveItem;
    }

    @Override
    public final void run() {
        this.holder.showSubItem(this.position, this.subItem);
    }
}
