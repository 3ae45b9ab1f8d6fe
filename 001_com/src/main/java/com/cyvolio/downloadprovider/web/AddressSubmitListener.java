package com.cyvolio.downloadprovider.web;

/** A suggestion chosen in the address bar is opened as if typed. */
class AddressSubmitListener implements AutoCompleteView.OnSubmitListener {
    private final ThunderBrowserActivity activity;

    AddressSubmitListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        ThunderBrowserActivity.submitAddress(activity);
    }
}
