package com.cyvolio.downloadprovider.search;

/** Asked to load the hot words again (the network came back). */
interface HotWordsCallback {
    void reload();
}
