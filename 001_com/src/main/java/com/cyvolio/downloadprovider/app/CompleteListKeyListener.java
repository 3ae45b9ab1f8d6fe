package com.cyvolio.downloadprovider.app;

import android.view.KeyEvent;
import android.view.View;

/** Back on the search list ends the search. */
class CompleteListKeyListener implements View.OnKeyListener {
    private final ResourceBoxMySitesView view;

    CompleteListKeyListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            view.exitSearchMode();
            return true;
        }
        return false;
    }
}
