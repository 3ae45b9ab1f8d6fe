/*
 * Result of QueryGroupStatusParse; mGroupList is null unless mRtn is 0 and the reply held a
 * non-empty groupList.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.status;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupStatusInfo;

import java.util.List;

/**
 * 查询加入的圈子列表 返回
 *
 */
public class QueryGroupStatusResponse {
    public int mIsSuper;
    public int mRtn;
    public String mErrorReason;// 错误信息

    public List<GroupStatusInfo> mGroupList;
}
