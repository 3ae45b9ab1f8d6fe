package com.cyvolio.downloadprovider.cloudlist;

/**
 * What a cloud list is loading: nothing (idle), a page asked for (obtaining, auto_obtaining when
 * the list asked by itself), or the list from its start (refreshing, auto_refreshing).
 */
enum ObtainState {
    idle, obtaining, auto_obtaining, refreshing, auto_refreshing
}
