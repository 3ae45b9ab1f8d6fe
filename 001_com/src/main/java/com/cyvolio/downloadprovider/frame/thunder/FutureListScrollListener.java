package com.cyvolio.downloadprovider.frame.thunder;

/** The future list stopped at its end: the same as the new list's. */
class FutureListScrollListener extends NewListScrollListener {
    FutureListScrollListener(MovieActivity activity) {
        super(activity);
    }
}
