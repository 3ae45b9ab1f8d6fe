package com.cyvolio.downloadprovider.model.protocol.square;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;

import java.util.List;

/**
 * <li/>Description:资源广场信息查询应答
 */
public class QuerySquareResponse {
    /** 回应码: 0 成功, 其它为失败 */
    public int mRtn;
    /** 错误原因 */
    public String mErrorReason;
    /** 频道标题 */
    public String mResourceChannelTitle;
    /** 频道列表 */
    public List<SquareResourceChannelInfo> mResourceChannelList;
    /** 热门群组标题 */
    public String mHotGroupTitle;
    /** 热门群组列表 */
    public List<GroupInfo> mHotGroupList;
    
    /** 推荐站点标题 */
    public String mRecommondSiteTitle;
    /** 推荐站点列表 */
    public List<SquareSiteCategoryInfo> mRecommondSiteCategoryList;
}
