package com.cyvolio.downloadprovider.app;

/** SwitchButtonClickListener for a web view NewBtBrowserActivity made again. */
class SwitchClickListener extends SwitchButtonClickListener {
    SwitchClickListener(NewBtBrowserActivity activity) {
        super(activity);
    }
}
