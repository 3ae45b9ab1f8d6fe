package com.cyvolio.downloadprovider.app;

/** The page index's grid left edit mode: the pages scroll again. */
class NavigateEditListener implements EditModeCallback {
    private final PageIndexActivity activity;

    NavigateEditListener(PageIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditModeExit() {
        activity.scrollLayout.setScrollEnabled(true);
    }
}
