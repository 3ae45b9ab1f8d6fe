package com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter;

import android.view.View;

/** A feed card bound to its entry (actionType: its view type); a tap on the card goes to onItemClick. */
public interface ChoicenessAdapterCallback {
    void bindData(int position, ChoicenessViewInfo viewInfo, int actionType, View view, ChoicenessItemData item);

    boolean onItemClick(int position, ChoicenessItemData item);
}
