package com.cyvolio.downloadprovider.cloudlist.protocol;

/** The cloud list login: rtn 0 when it went through, and whether the user's list is open yet. */
public class CloudLoginResponse {
    public int rtn;
    public boolean listOpened;
}
