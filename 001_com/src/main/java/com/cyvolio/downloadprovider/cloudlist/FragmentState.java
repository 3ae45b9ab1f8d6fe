package com.cyvolio.downloadprovider.cloudlist;

/** Where the cloud list screen stands: before its first load, loading, loaded, destroyed. */
enum FragmentState {
    uninit, initing, inited, destroy
}
