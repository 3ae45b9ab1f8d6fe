package com.cyvolio.video.home.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;
import com.michael.corelib.internet.core.json.JsonProperty;

/**
 * The paging of a category list: the key to go on from and whether more follow.
 */
public class ListBean extends BaseBean {
    @JsonProperty("startKey")
    private String startKey;
    @JsonProperty("hasMore")
    private boolean hasMore;

    public String getStartKey() {
        return startKey;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
