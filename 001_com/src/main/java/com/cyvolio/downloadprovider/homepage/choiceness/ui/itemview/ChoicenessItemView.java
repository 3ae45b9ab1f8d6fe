package com.cyvolio.downloadprovider.homepage.choiceness.ui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;

/** A view of the feed that shows an entry the server sent (the site card). */
public interface ChoicenessItemView {
    void bindData(int position, ChoicenessAdapter adapter, View view, ChoicenessInfo info);
}
