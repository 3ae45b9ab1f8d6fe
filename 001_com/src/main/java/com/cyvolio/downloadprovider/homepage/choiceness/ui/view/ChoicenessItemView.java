package com.cyvolio.downloadprovider.homepage.choiceness.ui.view;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessBaseItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;

/** A view of the feed's promotions (type and the view the adapter holds it in, as they bind). */
public interface ChoicenessItemView {
    void bind(int position, ChoicenessAdapter adapter, int viewType, View view, ChoicenessBaseItem item);
}
