package com.cyvolio.downloadprovider.frame.floatview;

/** The back key in the float content closes it. */
final class ContentCloseListener implements KeyEventListener {
    private final FloatService service;

    ContentCloseListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onBackPressed() {
        service.removeContentLayout();
    }
}
