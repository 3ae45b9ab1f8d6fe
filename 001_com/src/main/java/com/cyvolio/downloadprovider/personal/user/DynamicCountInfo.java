package com.cyvolio.downloadprovider.personal.user;

/** How many dynamic (feed) entries a user has, for the count on the page's dynamic tab. */
public class DynamicCountInfo {
    public long count;
}
