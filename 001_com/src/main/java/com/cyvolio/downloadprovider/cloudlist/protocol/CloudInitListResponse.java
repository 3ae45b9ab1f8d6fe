package com.cyvolio.downloadprovider.cloudlist.protocol;

/** The opening of the user's cloud list: rtn 0 when it is open. */
public class CloudInitListResponse {
    public int rtn;
}
