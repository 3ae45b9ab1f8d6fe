package com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;

/** A view of the feed that shows any kind of entry it is given (the download cards). */
public interface ChoicenessItemView {
    void bindData(int position, ChoicenessAdapter adapter, View view, ChoicenessItem item);
}
