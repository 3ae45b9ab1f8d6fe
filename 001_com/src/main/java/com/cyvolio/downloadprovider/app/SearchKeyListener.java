package com.cyvolio.downloadprovider.app;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the sites view's box opens the typed url or searches the text (the view's onKeyDown). */
class SearchKeyListener implements View.OnKeyListener {
    private final ResourceBoxMySitesView view;
    private final ResourceBoxActivity box;

    SearchKeyListener(ResourceBoxMySitesView view) {
        this.view = view;
        this.box = null;
    }

    /** The resource box's form. */
    SearchKeyListener(ResourceBoxActivity box) {
        this.view = null;
        this.box = box;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (box != null) {
            return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP && box.onKeyDown(keyCode, event);
        }
        return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP
                && view.onKeyDown(keyCode, event);
    }
}
