package com.cyvolio.downloadprovider.personal.user;

/** A publisher's counts as their page shows them: how many dynamic (feed) entries they have. */
public class UserStats {
    public long dynamicCount;
}
