package com.cyvolio.downloadprovider.frame.thunder;

/** Sets the movie screen's data up as it opens: the pages of a former visit are asked again. */
class MovieInitializer {
    static void init() {
        MovieDataManager.getInstance().clearData();
    }
}
