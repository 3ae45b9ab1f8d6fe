package com.cyvolio.downloadprovider.homepage.choiceness.ui.item;

import android.view.View;

/**
 * A feed card bound to its entry; a tap on the card goes to shouldInterceptClick first, and the
 * list opens the entry itself unless the card took the tap (true).
 */
public interface ItemBinder {
    boolean shouldInterceptClick(ItemInfo itemInfo);

    void bindData(int position, ItemPosition itemPosition, View parentView, ItemInfo itemInfo);

    ItemInfo getItemInfo();
}
