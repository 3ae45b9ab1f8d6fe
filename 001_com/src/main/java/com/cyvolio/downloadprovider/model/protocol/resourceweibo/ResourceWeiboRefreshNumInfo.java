package com.cyvolio.downloadprovider.model.protocol.resourceweibo;

/**
 * 获取刷新数量信息
 * 
 */
public class ResourceWeiboRefreshNumInfo {

    /**
     * 资源微博刷新数量
     */
    public int refreshNum;

    /**
     * 下次查询时间
     */
    public int nextQueryTime;

}
