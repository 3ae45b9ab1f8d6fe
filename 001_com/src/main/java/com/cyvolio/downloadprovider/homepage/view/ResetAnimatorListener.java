package com.cyvolio.downloadprovider.homepage.view;

/** The pull-down's spring back to the top. */
final class ResetAnimatorListener extends PullAnimatorListener {
    ResetAnimatorListener(PullLayout layout) {
        super(layout);
    }
}
