package com.cyvolio.downloadprovider.frame.helper;

import android.view.View;

/**
 * The refresh button of a web screen's title bar: shown and usable while the screen is in front,
 * turned off while it is paused.
 */
public class PageStateHelper {
    private final View refreshButton;

    public PageStateHelper(View refreshButton) {
        this.refreshButton = refreshButton;
    }

    public void resume() {
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setEnabled(true);
    }

    public void pause() {
        refreshButton.setEnabled(false);
    }
}
