package com.cyvolio.downloadprovider.web;

/** Where the browser was opened from (the intent's "intent_key_start_from"). */
public enum StartFrom {
    unknow,
    collect,
    search,
    home,
    channel,
    push
}
