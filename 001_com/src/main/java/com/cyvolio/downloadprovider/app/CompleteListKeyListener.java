package com.cyvolio.downloadprovider.app;

import android.view.KeyEvent;
import android.view.View;

/** Back on the search list ends the search. */
class CompleteListKeyListener implements View.OnKeyListener {
    private final ResourceBoxMySitesView view;
    private final ResourceBoxActivity box;

    CompleteListKeyListener(ResourceBoxMySitesView view) {
        this.view = view;
        this.box = null;
    }

    /** The resource box's form. */
    CompleteListKeyListener(ResourceBoxActivity box) {
        this.view = null;
        this.box = box;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (box != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                box.exitEditingMode();
                return true;
            }
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            view.exitSearchMode();
            return true;
        }
        return false;
    }
}
