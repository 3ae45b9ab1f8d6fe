package com.cyvolio.downloadprovider.frame.floatview;

/** The float content's requests to its service: close the content, or apply the changed setting. */
final class ContentSearchListener implements FloatListener {
    private final FloatService service;

    ContentSearchListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onClose() {
        service.removeContentLayout();
    }

    @Override
    public void onSettingChanged() {
        FloatService.applyConfig(service);
    }
}
