/*
 * Bundles a list of LocalHistoryBean entries with a hasMore flag. The constructor and setter store
 * the list reference as given without copying it, so later changes to the caller's list show
 * through getHistorys.
 */
package com.cyvolio.video.common.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;

import java.util.List;

public class LocalHistoryResp extends BaseBean {

    private List<LocalHistoryBean> historys;
    private boolean hasMore;

    public LocalHistoryResp(List<LocalHistoryBean> historys, boolean hasMore) {
        this.historys = historys;
        this.hasMore = hasMore;

    }

    public List<LocalHistoryBean> getHistorys() {
        return historys;
    }

    public void setHistorys(List<LocalHistoryBean> historys) {
        this.historys = historys;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
