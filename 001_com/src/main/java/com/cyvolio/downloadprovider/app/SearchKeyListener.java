package com.cyvolio.downloadprovider.app;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the sites view's box opens the typed url or searches the text (the view's onKeyDown). */
class SearchKeyListener implements View.OnKeyListener {
    private final ResourceBoxMySitesView view;

    SearchKeyListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP
                && view.onKeyDown(keyCode, event);
    }
}
