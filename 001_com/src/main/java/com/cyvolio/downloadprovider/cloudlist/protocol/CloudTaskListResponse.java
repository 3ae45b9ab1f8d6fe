package com.cyvolio.downloadprovider.cloudlist.protocol;

/** A delete's answer: rtn 0 when it went through; taskIds the deleted ids, comma separated. */
public class CloudTaskListResponse {
    public int rtn;
    public String taskIds;
}
