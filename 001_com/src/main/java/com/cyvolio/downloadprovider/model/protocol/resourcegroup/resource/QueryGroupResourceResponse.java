package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;

import java.util.List;

/**
 * <b>功能描述：</b>query_group_resource接口数据，ShowCenter模块之间传递用于显示<br/>
 */
public class QueryGroupResourceResponse {
    /**
     * returnCode
     */
    public int mRtn;
    /**
     * 是否到末尾，1：到末尾，0：未到末尾
     */
    public int mIsEnd;
    /**
     * 可能感兴趣的资源数量
     */
    public int mRecommendNum;
    /**
     * 错误信息
     */
    public String mErrorReason;
    /**
     * 资源群列表
     */
    public List<GroupResourceInfo> mGroupResourceList;
}
