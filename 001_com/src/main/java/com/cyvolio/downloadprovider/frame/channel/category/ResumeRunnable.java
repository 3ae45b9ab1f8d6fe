package com.cyvolio.downloadprovider.frame.channel.category;

/** Runs once the resumed page is laid out: shows the guide the first time. */
class ResumeRunnable implements Runnable {
    private final ChannelCategoryFragment fragment;

    ResumeRunnable(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.showGuideOnce();
        }
    }
}
