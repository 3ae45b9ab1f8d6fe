package com.cyvolio.downloadprovider.app.ui;

/** Told which page of a ScrollLayout became the shown one. */
public interface ScrollPageListener {
    void onPageSelected(int page);
}
