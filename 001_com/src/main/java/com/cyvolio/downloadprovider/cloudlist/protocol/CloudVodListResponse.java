package com.cyvolio.downloadprovider.cloudlist.protocol;

import java.util.ArrayList;
import java.util.List;

/** A page of the cloud list: rtn 0 when it came (1001: the session is gone). */
public class CloudVodListResponse {
    public int rtn;
    public final List<CloudTaskItem> tasks = new ArrayList<CloudTaskItem>();
}
