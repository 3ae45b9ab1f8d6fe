package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** NavigateGridView's browser button: the browser opens. */
class GridGoBrowserClickListener implements View.OnClickListener {
    private final NavigateGridView view;

    GridGoBrowserClickListener(NavigateGridView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.activity.startActivity(new Intent(view.activity, NewBtBrowserActivity.class));
    }
}
